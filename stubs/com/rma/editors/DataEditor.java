// Stand-in for the host framework's editor type; only the type is used.
package com.rma.editors;

public interface DataEditor {
}
