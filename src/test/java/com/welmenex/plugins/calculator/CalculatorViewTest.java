/*
 * Drives the calculator view through real SWT widgets. Each test gets a fresh Shell with the view
 * built on it, and both are disposed afterwards. Keys are pressed by finding buttons by their
 * label and firing Selection events, and typing is imitated by firing KeyDown events at a focused
 * control. Results are read back from the display field. Presses within one test chain on, so each
 * assertion starts from the state the previous one left.
 */
package com.welmenex.plugins.calculator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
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
		// The view is disposed before the shell, so its own cleanup runs while its widgets still
		// exist.
		view.dispose();
		shell.dispose();
	}

	/** Presses the keys named by the labels, separated by spaces, and returns the display. */
	private String press(String labels) {
		for (String label : labels.split(" ")) {
			// find returns null for an unknown label, so a misspelled label fails here with a
			// NullPointerException rather than an assertion.
			find(shell, label).notifyListeners(SWT.Selection, new Event());
		}
		return display().getText();
	}

	private Button find(Composite composite, String label) {
		for (Control child : composite.getChildren()) {
			// The search is depth-first and the first match in child order wins, so each label
			// must be unique in the view.
			if (child instanceof Button && ((Button) child).getText().equals(label)) return (Button) child;
			if (child instanceof Composite) {
				Button button = find((Composite) child, label);
				if (button != null) return button;
			}
		}
		return null;
	}

	private Text display() {
		// This relies on the view's layout: the shell's first child is the view's top composite,
		// and the display is that composite's second child. Reordering these widgets breaks every
		// test.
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
		// There is no operator precedence: 2+3 is worked out when * is pressed, then 5*4 gives 20.
		assertEquals("20", press("2 + 3 * 4 ="));
		// Division by zero shows a message in the display instead of throwing.
		assertEquals("Error: Infinity", press("9 / 0 ="));
	}

	@Test
	void functionKeysActOnTheShownValue() {
		assertEquals("3", press("9 SQRT"));
		assertEquals("0.25", press("4 1/X"));
		assertEquals("-5", press("5 +/-"));
		// 4 with its sign flipped is -4, and its square root shows as an error message.
		assertEquals("Error: Not a Number", press("4 +/- SQRT"));
	}

	@Test
	void clearEntryKeepsThePendingOperationAndClearDropsIt() {
		// CE clears only the 3, so 5+2 gives 7. C also drops the pending 5+, leaving 2.
		assertEquals("7", press("5 + 3 CE 2 ="));
		assertEquals("2", press("5 + 3 C 2 ="));
	}

	@Test
	void memoryKeysStoreRecallAddAndSubtract() {
		// Memory starts here at 0, so M- of 5 stores -5. Then 3 M+ gives -2, 2 M- gives -4, and MS
		// overwrites it with 7.
		assertEquals("-5", press("5 M- C MR"));
		assertEquals("-2", press("3 M+ C MR"));
		assertEquals("-4", press("2 M- C MR"));
		assertEquals("7", press("7 MS C MR"));
		assertEquals("3", press("1 + 2 = MC"));
		assertEquals("5", press("5"));
		assertEquals("", press("MR"));
		assertEquals("0", press("M- MR"));
	}

	/** Sends each character as a KeyDown through the Display's filters. */
	private String type(Control focused, String keys) {
		for (char key : keys.toCharArray()) {
			Event event = new Event();
			event.character = key;
			focused.notifyListeners(SWT.KeyDown, event);
		}
		return display().getText();
	}

	@Test
	void keyboardDrivesTheCalculatorWhileItHasFocus() {
		// The shell must be open for setFocus to take effect, so the view sees a focused control
		// inside it.
		shell.open();
		display().setFocus();
		// \b removes the 5, leaving 12, and \r works out 12*2.
		assertEquals("24", type(display(), "12.5\b*2\r"));
		Button sign = find(shell, "+/-");
		sign.setFocus();
		// Typing still reaches the calculator while one of its buttons has focus.
		assertEquals("6", type(sign, "3+3\r"));
		Button copy = find(shell, "Copy");
		copy.setFocus();
		assertEquals("9", type(copy, "4+5\r"));
		// A typed digit is used up, so the field does not insert it a second time; nor is any
		// other character typed into it.
		for (char key : "7=".toCharArray()) {
			Event typed = new Event();
			typed.character = key;
			display().notifyListeners(SWT.KeyDown, typed);
			assertFalse(typed.doit);
		}
		// Enter on a focused key must not press it as the default button.
		Event enter = new Event();
		enter.detail = SWT.TRAVERSE_RETURN;
		enter.doit = true;
		sign.notifyListeners(SWT.Traverse, enter);
		assertFalse(enter.doit);
	}

	@Test
	void keysTypedOutsideTheCalculatorLeaveItAlone() {
		Text editor = new Text(shell, SWT.MULTI);
		shell.open();
		editor.setFocus();
		// The editor lies outside the view, so its keys never reach the calculator and the display
		// keeps its empty start value.
		assertEquals("", type(editor, "5+3\r"));
	}

	@Test
	void copyPutsTheShownValueOnTheClipboard() {
		press("1 + 2 = Copy");
		view.buttonPressed(0);
		Clipboard clipboard = new Clipboard(Display.getDefault());
		assertEquals("3", clipboard.getContents(TextTransfer.getInstance()));
		clipboard.dispose();
		// Copying leaves no text selected in the display field.
		assertEquals(0, display().getSelectionCount());
	}
}
