// Stand-in for the host library's mutable double.
package hec.lang;

public class DoubleContainer {

    public double value;

    public DoubleContainer(double value) {
        this.value = value;
    }
}
