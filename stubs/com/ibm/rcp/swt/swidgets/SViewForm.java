/*
 * Stand-in for an outside widget class that no package registry serves. CalculatorView only
 * declares a field of this type, so the type alone is given here.
 */
package com.ibm.rcp.swt.swidgets;

public class SViewForm {
}
