package com.welmenex.plugins.calculator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.SWT;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Builds the view as the workbench does (new CalculatorView(), then createPartControl) on a
 * Shell, presses its keys by their labels and reads its display field.
 */
class CalculatorViewTest {

	private Shell shell;
	private CalculatorView view;

	@BeforeEach
	void createView() {
		shell = new Shell(Display.getDefault());
		view = new CalculatorView();
		view.createPartControl(shell);
	}

	@AfterEach
	void disposeView() {
		view.dispose();
		shell.dispose();
	}

	/** Presses the keys named by the labels, separated by spaces, and returns the display. */
	private String press(String labels) {
		for (String label : labels.split(" ")) {
			find(shell, label).notifyListeners(SWT.Selection, new Event());
		}
		return display().getText();
	}

	private Button find(Composite composite, String label) {
		for (Control child : composite.getChildren()) {
			if (child instanceof Button && ((Button) child).getText().equals(label)) return (Button) child;
			if (child instanceof Composite) {
				Button button = find((Composite) child, label);
				if (button != null) return button;
			}
		}
		return null;
	}

	private Text display() {
		return (Text) ((Composite) shell.getChildren()[0]).getChildren()[1];
	}

	@Test
	void numberEntryTakesOneDecimalPointAndBackspace() {
		assertEquals("1.25", press("1 . 2 . 5"));
		assertEquals("1.2", press("Backspace"));
		assertEquals("0", press("Backspace Backspace Backspace 0 0"));
	}

	@Test
	void arithmeticChainsLeftToRight() {
		assertEquals("20", press("2 + 3 * 4 ="));
		assertEquals("Error: Infinity", press("9 / 0 ="));
	}

	@Test
	void functionKeysActOnTheShownValue() {
		assertEquals("3", press("9 SQRT"));
		assertEquals("0.25", press("4 1/X"));
		assertEquals("-5", press("5 +/-"));
		assertEquals("Error: Not a Number", press("4 +/- SQRT"));
	}

	@Test
	void clearEntryKeepsThePendingOperationAndClearDropsIt() {
		assertEquals("7", press("5 + 3 CE 2 ="));
		assertEquals("2", press("5 + 3 C 2 ="));
	}

	@Test
	void memoryKeysStoreRecallAddAndSubtract() {
		assertEquals("-5", press("5 M- C MR"));
		assertEquals("-2", press("3 M+ C MR"));
		assertEquals("-4", press("2 M- C MR"));
		assertEquals("7", press("7 MS C MR"));
	}
}
