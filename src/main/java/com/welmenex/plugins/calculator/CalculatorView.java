/*
 * Runs a desk calculator as a workbench view. createPartControl builds a display field and a
 * keypad of push buttons, and a Display-wide key filter maps typed digits, operators, Backspace
 * and Enter onto the same handlers the buttons use. Digit, edit and single-value keys go through
 * updateDisplay, the four operators and equals through updateCalc, and memory keys through
 * updateMemory. The handlers share their state in the fields displayString, memoryString,
 * operatorString, calcChar and clearDisplay. doCalc does the arithmetic on doubles and trimString
 * turns each result into display text or an "Error: " message. Operations run strictly left to
 * right as keys arrive, with no operator precedence, and dispose must remove the filters that
 * createPartControl adds.
 */
package com.welmenex.plugins.calculator;

import com.cloudgarden.resource.SWTResourceManager;
import com.ibm.rcp.swt.swidgets.SViewForm;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;

public class CalculatorView extends ViewPart  {

	private Text displayText;
	
	/**
	 * Text of the current entry or result, kept equal to displayText's contents: empty, a number
	 * string such as "12." or "-5", or a message starting with ERROR_STRING.
	 */
	private String displayString = "";
	/**
	 * Memory register as a number string; the empty string means nothing is stored, which M+ and
	 * M- test for before doing arithmetic.
	 */
	private String memoryString = new String();
	/**
	 * First operand waiting for its second value; empty when no operation is pending, which is how
	 * updateCalc tells a new operation from a continuing one.
	 */
	private String operatorString = new String();
	/**
	 * Operator to apply to operatorString and the next value; ' ' when nothing is pending.
	 * updateCalc never stores '=' here.
	 */
	private char calcChar = ' ';
	
	/**
	 * Every error text built by doCalc and trimString begins with this prefix, and updateCalc and
	 * updateMemory detect errors only by startsWith, so new messages must keep it.
	 */
	private final String ERROR_STRING = "Error: ";
	private final String NAN_STRING = "Not a Number";
	private final String LONG_STRING = "Number too long";
	private final String INFINITY_STRING = "Infinity";
	
	/**
	 * When true, the next digit starts a new entry instead of extending the shown text; results,
	 * operators, CE, C and memory actions set it, and digits and Backspace clear it.
	 */
	private boolean clearDisplay = true;
	
	/**
	 * Passed to buttonPressed by the Copy button; buttonPressed acts only on this id.
	 */
	private static final int CLIPBOARD_ID = 22;

	/**
	 * Kept so isFocusOnCalculater can count focus on the view's own parent composite as calculator
	 * focus.
	 */
	private Composite parent;
	SViewForm tmpForm;
	
	private Label logoLabel;
	
	private Button msButton;
	private Button mcButton;
	private Button clearButton;
	private Button memAddButton;
	private Button mrButton;
	private Button ceButton;
	private Button backButton;
	private Button memSubtractButton;
	private Button inverseButton;
	private Button divideButton;
	private Button SubtractButton;
	private Button sqrtButton;
	private Button multiplyButton;
	private Button num7Button;
	private Button num8Button;
	private Button num4Button;
	private Button num9Button;
	private Button num5Button;
	private Button num6Button;
	private Button AdditionButton;
	private Button num1Button;
	private Button num2Button;
	private Button num3Button;
	private Button equalsButton;
	private Button num0Button;
	private Button decimalButton;
	private Button signButton;
	private Button copyButton;
	boolean flag = false;
	boolean flag1 = false;

	/**
	 * One listener serves both the KeyDown and the Traverse filter; dispose needs this same
	 * reference to remove them.
	 */
	Listener keyDown;
	Listener keyUP;
	
	
	
	/**
	 * Filters added to the Display outlive the view, so the three filters registered in
	 * createPartControl are removed here with the same listener objects before the part is torn
	 * down; otherwise they would keep firing after the view closes.
	 */
	@Override
	public void dispose() {
		Display.getDefault().removeFilter(SWT.KeyDown, keyDown);
		Display.getDefault().removeFilter(SWT.KeyUp, keyUP);
		Display.getDefault().removeFilter(SWT.Traverse, keyDown);
		super.dispose();
	}

	/**
	 * Called by the workbench to build the view: composite1 holds the logo, display field and Copy
	 * button at fixed pixel offsets, composite2 holds the keypad laid out in thousandths of its
	 * size, and the key filters are installed last.
	 */
	public void createPartControl(Composite parent) { 
	
		
		// A RuntimeException while building the controls is printed to standard error instead of
		// reaching the workbench.
		try {
			Composite composite1 = new Composite(parent, SWT.NULL);
			this.parent=parent;
			FormLayout composite1Layout = new FormLayout();
			composite1.setLayout(composite1Layout);
			{
				FormData logolabelLData = new FormData();
				logolabelLData.width = 130;
				logolabelLData.height = 72;
				// A numerator of 0 with an offset pins the edge that many pixels from composite1's
				// left or top, so these positions do not scale with the view.
				logolabelLData.left =  new FormAttachment(0, 1000, 14);
				logolabelLData.top =  new FormAttachment(0, 1000, 7);
				logoLabel = new Label(composite1, SWT.NULL);
				logoLabel.setLayoutData(logolabelLData);
				logoLabel.setToolTipText("Visit the Acme web site");
				logoLabel.setImage(Activator.WELMENEX_LOGO);
				logoLabel.setCursor(logoLabel.getDisplay().getSystemCursor(SWT.CURSOR_HAND));
				// The logo label acts as a link: only the release of a mouse button does anything.
				logoLabel.addMouseListener(new MouseListener(){

					public void mouseDoubleClick(MouseEvent arg0) {
					}

					public void mouseDown(MouseEvent arg0) {
					}

					public void mouseUp(MouseEvent arg0) {
						// Program.launch hands the address to the desktop's default program for
						// it.
						Program.launch("http://www.acme.com");
					}});
			}
			{
				FormData displayTextLData = new FormData();
				displayTextLData.width = 224;
				displayTextLData.height = 15;
				displayTextLData.left =  new FormAttachment(0, 1000, 9);
				displayTextLData.top =  new FormAttachment(0, 1000, 86);
				// SWT.RIGHT right-aligns the text, so digits grow leftward like a calculator
				// display.
				displayText = new Text(composite1, SWT.RIGHT | SWT.BORDER);
				displayText.setLayoutData(displayTextLData);
				displayText.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
				// The final editable state is true: under GTK a read-only field drops typed characters
				// before the key filter sees them. The filter uses up the keys it drives, so the field
				// never inserts them itself.
				displayText.setEditable(false);
				displayText.setEditable(true);
				displayText.setDoubleClickEnabled(false);
				// updateDisplay stops appending at 29 characters, so its entries always fit this
				// 30-character limit.
				displayText.setTextLimit(30);
				displayText.setText(displayString);
				displayText.addListener(SWT.Paint, new Listener() {

					public void handleEvent(Event arg0) {
					}
				});
			}
			{
				// The keypad panel is attached only at its left and top, so it takes its 294×161
				// size from the FormData hints; every button below is placed as thousandths of
				// that size.
				Composite composite2 = new Composite(composite1, SWT.NULL);
				FormLayout composite2Layout = new FormLayout();
				composite2.setLayout(composite2Layout);
				FormData composite2LData = new FormData();
				composite2LData.width = 294;
				composite2LData.height = 161;
				composite2LData.top =  new FormAttachment(0, 1000, 105);
				composite2LData.left =  new FormAttachment(0, 1000, 4);
				composite2.setLayoutData(composite2LData);
				composite2.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_WAIT));
				{
					// Buttons route by kind: digits, '.', +/-, SQRT, 1/X, MR, MC, Backspace, CE
					// and C call updateDisplay with a one-letter code; the four operators and '='
					// call updateCalc; MS, M+ and M- call updateMemory.
					signButton = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData signButtonLData = new FormData();
					signButtonLData.width = 38;
					signButtonLData.height = 23;
					// With left, right, top and bottom all attached, the bounds come from the
					// fractions: at 294×161, left 284*294/1000=83 and right 413*294/1000=121 give
					// width 38, and top 692*161/1000=111 and bottom 835*161/1000=134 give height
					// 23.
					signButtonLData.left =  new FormAttachment(284, 1000, 0);
					signButtonLData.top =  new FormAttachment(692, 1000, 0);
					signButtonLData.bottom =  new FormAttachment(835, 1000, 0);
					signButtonLData.right =  new FormAttachment(413, 1000, 0);
					signButton.setLayoutData(signButtonLData);
					signButton.setText("+/-");
					signButton.setToolTipText("Change sign of value");
					signButton.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					signButton.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {
						}

						public void widgetSelected(SelectionEvent arg0) {
							// 'N' negates the shown value through doCalc: "5" becomes "-5".
							updateDisplay('N');
							
						}});
				}
				{
					decimalButton = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData decimalButtonLData = new FormData();
					decimalButtonLData.width = 38;
					decimalButtonLData.height = 23;
					decimalButtonLData.top =  new FormAttachment(692, 1000, 0);
					decimalButtonLData.left =  new FormAttachment(420, 1000, 0);
					decimalButtonLData.bottom =  new FormAttachment(835, 1000, 0);
					decimalButtonLData.right =  new FormAttachment(549, 1000, 0);
					decimalButton.setLayoutData(decimalButtonLData);
					decimalButton.setText(".");
					decimalButton.setToolTipText("Numeric Pad");
					decimalButton.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					decimalButton.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {

						}

						public void widgetSelected(SelectionEvent arg0) {
							// A second '.' in the same entry is ignored by updateDisplay.
							updateDisplay('.');
						}});
				}
				{
					num0Button = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData num0ButtonLData = new FormData();
					num0ButtonLData.width = 38;
					num0ButtonLData.height = 23;
					num0ButtonLData.left =  new FormAttachment(0, 1000, 43);
					num0ButtonLData.top =  new FormAttachment(692, 1000, 0);
					num0ButtonLData.bottom =  new FormAttachment(835, 1000, 0);
					num0ButtonLData.right =  new FormAttachment(277, 1000, 0);
					num0Button.setLayoutData(num0ButtonLData);
					num0Button.setText("0");
					num0Button.setToolTipText("Numeric Pad");
					num0Button.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					num0Button.setFont(SWTResourceManager.getFont("Tahoma", 8, SWT.BOLD, false, false));
					num0Button.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {
							
						}

						public void widgetSelected(SelectionEvent arg0) {
							updateDisplay('0');
							
						}});
				}
				{
					equalsButton = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData equalsButtonLData = new FormData();
					equalsButtonLData.width = 38;
					equalsButtonLData.height = 23;
					equalsButtonLData.left =  new FormAttachment(695, 1000, 0);
					equalsButtonLData.top =  new FormAttachment(692, 1000, 0);
					// A 1000/1000 attachment with a negative offset measures from composite2's
					// right edge: 294-52=242, and left 695*294/1000=204, so width 38.
					equalsButtonLData.right =  new FormAttachment(1000, 1000, -52);
					equalsButtonLData.bottom =  new FormAttachment(835, 1000, 0);
					equalsButton.setLayoutData(equalsButtonLData);
					equalsButton.setText("=");
					equalsButton.setToolTipText("Equals (get result)");
					equalsButton.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					equalsButton.setFont(SWTResourceManager.getFont("Tahoma", 8, SWT.BOLD, false, false));
					equalsButton.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {
							
						}

						public void widgetSelected(SelectionEvent arg0) {
							// '=' completes the pending operation, if any, and clears it.
							updateCalc('=');
							
						}});
				}
				{
					num3Button = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData num3ButtonLData = new FormData();
					num3ButtonLData.width = 38;
					num3ButtonLData.height = 23;
					num3ButtonLData.top =  new FormAttachment(524, 1000, 0);
					num3ButtonLData.left =  new FormAttachment(420, 1000, 0);
					num3ButtonLData.bottom =  new FormAttachment(667, 1000, 0);
					num3ButtonLData.right =  new FormAttachment(549, 1000, 0);
					num3Button.setLayoutData(num3ButtonLData);
					num3Button.setText("3");
					num3Button.setToolTipText("Numeric Pad");
					num3Button.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					num3Button.setFont(SWTResourceManager.getFont("Tahoma", 8, SWT.BOLD, false, false));
					num3Button.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {
							
						}

						public void widgetSelected(SelectionEvent arg0) {
							updateDisplay('3');
							
						}});
				}
				{
					num2Button = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData num2ButtonLData = new FormData();
					num2ButtonLData.width = 38;
					num2ButtonLData.height = 23;
					num2ButtonLData.top =  new FormAttachment(524, 1000, 0);
					num2ButtonLData.left =  new FormAttachment(284, 1000, 0);
					num2ButtonLData.bottom =  new FormAttachment(667, 1000, 0);
					num2ButtonLData.right =  new FormAttachment(413, 1000, 0);
					num2Button.setLayoutData(num2ButtonLData);
					num2Button.setText("2");
					num2Button.setToolTipText("Numeric Pad");
					num2Button.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					num2Button.setFont(SWTResourceManager.getFont("Tahoma", 8, SWT.BOLD, false, false));
					num2Button.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {
							
						}

						public void widgetSelected(SelectionEvent arg0) {
							updateDisplay('2');
							
						}});
				}
				{
					num1Button = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData num1ButtonLData = new FormData();
					num1ButtonLData.width = 38;
					num1ButtonLData.height = 23;
					num1ButtonLData.left =  new FormAttachment(0, 1000, 43);
					num1ButtonLData.top =  new FormAttachment(524, 1000, 0);
					num1ButtonLData.bottom =  new FormAttachment(667, 1000, 0);
					num1ButtonLData.right =  new FormAttachment(277, 1000, 0);
					num1Button.setLayoutData(num1ButtonLData);
					num1Button.setText("1");
					num1Button.setToolTipText("Numeric Pad");
					num1Button.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					num1Button.setFont(SWTResourceManager.getFont("Tahoma", 8, SWT.BOLD, false, false));
					num1Button.addSelectionListener(new SelectionListener(){
						public void widgetDefaultSelected(SelectionEvent arg0) {
							
						}

						public void widgetSelected(SelectionEvent arg0) {
							updateDisplay('1');
							
						}});
				}
				{
					AdditionButton = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData AdditionButtonLData = new FormData();
					AdditionButtonLData.width = 38;
					AdditionButtonLData.height = 23;
					AdditionButtonLData.left =  new FormAttachment(556, 1000, 0);
					AdditionButtonLData.top =  new FormAttachment(692, 1000, 0);
					AdditionButtonLData.bottom =  new FormAttachment(835, 1000, 0);
					AdditionButtonLData.right =  new FormAttachment(1000, 1000, -93);
					AdditionButton.setLayoutData(AdditionButtonLData);
					AdditionButton.setText("+");
					AdditionButton.setToolTipText("Add");
					AdditionButton.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					AdditionButton.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {

						}

						public void widgetSelected(SelectionEvent arg0) {
							updateCalc('+');
														
						}});
				}
				{
					num6Button = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData num6ButtonLData = new FormData();
					num6ButtonLData.width = 38;
					num6ButtonLData.height = 23;
					num6ButtonLData.top =  new FormAttachment(357, 1000, 0);
					num6ButtonLData.left =  new FormAttachment(420, 1000, 0);
					num6ButtonLData.bottom =  new FormAttachment(500, 1000, 0);
					num6ButtonLData.right =  new FormAttachment(549, 1000, 0);
					num6Button.setLayoutData(num6ButtonLData);
					num6Button.setText("6");
					num6Button.setToolTipText("Numeric Pad");
					num6Button.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					num6Button.setFont(SWTResourceManager.getFont("Tahoma", 8, SWT.BOLD, false, false));
					num6Button.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {
							
						}

						public void widgetSelected(SelectionEvent arg0) {
							updateDisplay('6');
							
						}});
				}
				{
					num5Button = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData num5ButtonData = new FormData();
					num5ButtonData.width = 38;
					num5ButtonData.height = 23;
					num5ButtonData.top =  new FormAttachment(357, 1000, 0);
					num5ButtonData.left =  new FormAttachment(284, 1000, 0);
					num5ButtonData.bottom =  new FormAttachment(500, 1000, 0);
					num5ButtonData.right =  new FormAttachment(413, 1000, 0);
					num5Button.setLayoutData(num5ButtonData);
					num5Button.setText("5");
					num5Button.setToolTipText("Numeric Pad");
					num5Button.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					num5Button.setFont(SWTResourceManager.getFont("Tahoma", 8, SWT.BOLD, false, false));
					num5Button.addSelectionListener(new SelectionListener(){
						public void widgetDefaultSelected(SelectionEvent arg0) {
							
						}

						public void widgetSelected(SelectionEvent arg0) {
							updateDisplay('5');
							
						}});
				}
				{
					num4Button = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData num4ButtonLData = new FormData();
					num4ButtonLData.width = 38;
					num4ButtonLData.height = 23;
					num4ButtonLData.left =  new FormAttachment(0, 1000, 43);
					num4ButtonLData.top =  new FormAttachment(357, 1000, 0);
					num4ButtonLData.bottom =  new FormAttachment(500, 1000, 0);
					num4ButtonLData.right =  new FormAttachment(277, 1000, 0);
					num4Button.setLayoutData(num4ButtonLData);
					num4Button.setText("4");
					num4Button.setToolTipText("Numeric Pad");
					num4Button.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					num4Button.setFont(SWTResourceManager.getFont("Tahoma", 8, SWT.BOLD, false, false));
					num4Button.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {
							
						}

						public void widgetSelected(SelectionEvent arg0) {
							updateDisplay('4');
							
						}});
				}
				{
					SubtractButton = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData SubtractButtonLData = new FormData();
					SubtractButtonLData.width = 38;
					SubtractButtonLData.height = 23;
					SubtractButtonLData.left =  new FormAttachment(556, 1000, 0);
					SubtractButtonLData.top =  new FormAttachment(524, 1000, 0);
					SubtractButtonLData.bottom =  new FormAttachment(667, 1000, 0);
					SubtractButtonLData.right =  new FormAttachment(1000, 1000, -93);
					SubtractButton.setLayoutData(SubtractButtonLData);
					SubtractButton.setText("-");
					SubtractButton.setToolTipText("Subtract");
					SubtractButton.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					SubtractButton.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {
						
						}

						public void widgetSelected(SelectionEvent arg0) {
							updateCalc('-');
							
						}});
				}
				{
					num9Button = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData num9ButtonLData = new FormData();
					num9ButtonLData.width = 38;
					num9ButtonLData.height = 23;
					num9ButtonLData.top =  new FormAttachment(189, 1000, 0);
					num9ButtonLData.left =  new FormAttachment(420, 1000, 0);
					num9ButtonLData.bottom =  new FormAttachment(332, 1000, 0);
					num9ButtonLData.right =  new FormAttachment(549, 1000, 0);
					num9Button.setLayoutData(num9ButtonLData);
					num9Button.setText("9");
					num9Button.setToolTipText("Numeric Pad");
					num9Button.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					num9Button.setFont(SWTResourceManager.getFont("Tahoma", 8, SWT.BOLD, false, false));
					num9Button.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {
							
						}

						public void widgetSelected(SelectionEvent arg0) {
							updateDisplay('9');
							
						}});
				}
				{
					num8Button = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData num8ButtonLData = new FormData();
					num8ButtonLData.width = 38;
					num8ButtonLData.height = 23;
					num8ButtonLData.top =  new FormAttachment(189, 1000, 0);
					num8ButtonLData.left =  new FormAttachment(284, 1000, 0);
					num8ButtonLData.bottom =  new FormAttachment(332, 1000, 0);
					num8ButtonLData.right =  new FormAttachment(413, 1000, 0);
					num8Button.setLayoutData(num8ButtonLData);
					num8Button.setText("8");
					num8Button.setToolTipText("Numeric Pad");
					num8Button.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					num8Button.setFont(SWTResourceManager.getFont("Tahoma", 8, SWT.BOLD, false, false));
					num8Button.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {
					
						}

						public void widgetSelected(SelectionEvent arg0) {
							updateDisplay('8');
							
						}});
				}
				{
					num7Button = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData num7ButtonLData = new FormData();
					num7ButtonLData.width = 38;
					num7ButtonLData.height = 23;
					num7ButtonLData.left =  new FormAttachment(0, 1000, 43);
					num7ButtonLData.top =  new FormAttachment(189, 1000, 0);
					num7ButtonLData.bottom =  new FormAttachment(332, 1000, 0);
					num7ButtonLData.right =  new FormAttachment(277, 1000, 0);
					num7Button.setLayoutData(num7ButtonLData);
					num7Button.setText("7");
					num7Button.setToolTipText("Numeric Pad");
					num7Button.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					num7Button.setFont(SWTResourceManager.getFont("Tahoma", 8, SWT.BOLD, false, false));
					num7Button.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {

						}

						public void widgetSelected(SelectionEvent arg0) {
							updateDisplay('7');							
						}
					
					});
				}
				{
					multiplyButton = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData multiplyButtonLData = new FormData();
					multiplyButtonLData.width = 38;
					multiplyButtonLData.height = 23;
					multiplyButtonLData.left =  new FormAttachment(556, 1000, 0);
					multiplyButtonLData.top =  new FormAttachment(357, 1000, 0);
					multiplyButtonLData.bottom =  new FormAttachment(500, 1000, 0);
					multiplyButtonLData.right =  new FormAttachment(1000, 1000, -93);
					multiplyButton.setLayoutData(multiplyButtonLData);
					multiplyButton.setText("*");
					multiplyButton.setToolTipText("Multiply");
					multiplyButton.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					multiplyButton.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {
					
						}

						public void widgetSelected(SelectionEvent arg0) {
							updateCalc('*');
														
						}});
				}
				{
					sqrtButton = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData sqrtButtonLData = new FormData();
					sqrtButtonLData.width = 38;
					sqrtButtonLData.height = 23;
					sqrtButtonLData.top =  new FormAttachment(189, 1000, 0);
					sqrtButtonLData.left =  new FormAttachment(695, 1000, 0);
					sqrtButtonLData.bottom =  new FormAttachment(332, 1000, 0);
					sqrtButtonLData.right =  new FormAttachment(824, 1000, 0);
					sqrtButton.setLayoutData(sqrtButtonLData);
					sqrtButton.setText("SQRT");
					sqrtButton.setToolTipText("Square Root of value");
					sqrtButton.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					sqrtButton.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {
						}

						public void widgetSelected(SelectionEvent arg0) {
							// 'Q' takes the square root of the shown value: "9" gives "3", "-4"
							// gives "Error: Not a Number".
							updateDisplay('Q');
							
						}});
				}
				{
					inverseButton = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData inverseButtonLData = new FormData();
					inverseButtonLData.width = 38;
					inverseButtonLData.height = 23;
					inverseButtonLData.left =  new FormAttachment(695, 1000, 0);
					inverseButtonLData.top =  new FormAttachment(524, 1000, 0);
					inverseButtonLData.bottom =  new FormAttachment(667, 1000, 0);
					inverseButtonLData.right =  new FormAttachment(824, 1000, 0);
					inverseButton.setLayoutData(inverseButtonLData);
					inverseButton.setText("1/X");
					inverseButton.setToolTipText("Inverse of value");
					inverseButton.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					inverseButton.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {
						
						}

						public void widgetSelected(SelectionEvent arg0) {
							// 'I' replaces the shown value with its reciprocal: "4" gives "0.25",
							// "0" gives "Error: Infinity".
							updateDisplay('I');
							
						}});
				}
				{
					memSubtractButton = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData memSubtractButtonLData = new FormData();
					memSubtractButtonLData.width = 38;
					memSubtractButtonLData.height = 23;
					memSubtractButtonLData.left =  new FormAttachment(0, 1000, 3);
					memSubtractButtonLData.top =  new FormAttachment(692, 1000, 0);
					memSubtractButtonLData.bottom =  new FormAttachment(835, 1000, 0);
					memSubtractButtonLData.right =  new FormAttachment(141, 1000, 0);
					memSubtractButton.setLayoutData(memSubtractButtonLData);
					memSubtractButton.setText("M-");
					memSubtractButton.setToolTipText("Subtract value from Memory");
					memSubtractButton.setForeground(SWTResourceManager.getColor(0xff, 0, 0));
					memSubtractButton.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					memSubtractButton.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {
						
						}

						public void widgetSelected(SelectionEvent arg0) {
							// M- subtracts the shown value from memory, or stores its negation
							// when memory is empty.
							updateMemory('-');
							
						}});
				}
				{
					divideButton = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData divideButtonLData = new FormData();
					divideButtonLData.width = 38;
					divideButtonLData.height = 23;
					divideButtonLData.top =  new FormAttachment(189, 1000, 0);
					divideButtonLData.left =  new FormAttachment(556, 1000, 0);
					divideButtonLData.bottom =  new FormAttachment(332, 1000, 0);
					divideButtonLData.right =  new FormAttachment(1000, 1000, -93);
					divideButton.setLayoutData(divideButtonLData);
					divideButton.setText("/");
					divideButton.setToolTipText("Divide");
					divideButton.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					divideButton.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {
							
						}

						public void widgetSelected(SelectionEvent arg0) {
							updateCalc('/');
							
						}});
				}
				{
					backButton = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData backButtonLData = new FormData();
					backButtonLData.width = 65;
					backButtonLData.height = 21;
					backButtonLData.left =  new FormAttachment(147, 1000, 0);
					// The top row spans 27 to 158 thousandths of composite2's height, about pixels
					// 4 to 25 at the 161-pixel height.
					backButtonLData.top =  new FormAttachment(27, 1000, 0);
					backButtonLData.bottom =  new FormAttachment(158, 1000, 0);
					backButtonLData.right =  new FormAttachment(369, 1000, 0);
					backButton.setLayoutData(backButtonLData);
					backButton.setText("Backspace");
					backButton.setToolTipText("Backspace");
					backButton.setForeground(SWTResourceManager.getColor(0xff, 0, 0));
					backButton.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					backButton.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {

						}

						public void widgetSelected(SelectionEvent arg0) {
							// Backspace drops the last character of the entry being typed.
							updateDisplay('B');
							
						}});
				}
				{
					mrButton = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData mrButtonLData = new FormData();
					mrButtonLData.width = 38;
					mrButtonLData.height = 23;
					mrButtonLData.left =  new FormAttachment(11, 1000, 0);
					mrButtonLData.top =  new FormAttachment(189, 1000, 0);
					mrButtonLData.bottom =  new FormAttachment(332, 1000, 0);
					mrButtonLData.right =  new FormAttachment(141, 1000, 0);
					mrButton.setLayoutData(mrButtonLData);
					mrButton.setText("MR");
					mrButton.setToolTipText("Recall value in Memory");
					mrButton.setForeground(SWTResourceManager.getColor(0xff, 0, 0));
					mrButton.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					mrButton.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {
						
						}

						public void widgetSelected(SelectionEvent arg0) {
							// MR puts the memory string on the display; with empty memory the
							// display becomes empty.
							updateDisplay('R');
							
						}});
				}
				{
					memAddButton = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData memAddButtonLData = new FormData();
					memAddButtonLData.width = 38;
					memAddButtonLData.height = 23;
					memAddButtonLData.left =  new FormAttachment(0, 1000, 3);
					memAddButtonLData.top =  new FormAttachment(524, 1000, 0);
					memAddButtonLData.bottom =  new FormAttachment(667, 1000, 0);
					memAddButtonLData.right =  new FormAttachment(141, 1000, 0);
					memAddButton.setLayoutData(memAddButtonLData);
					memAddButton.setText("M+");
					memAddButton.setToolTipText("Add value to Memory");
					memAddButton.setForeground(SWTResourceManager.getColor(0xff, 0, 0));
					memAddButton.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					memAddButton.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {
						
						}

						public void widgetSelected(SelectionEvent arg0) {
							updateMemory('+');							
						}});
				}
				{
					ceButton = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData ceButtonLData = new FormData();
					ceButtonLData.width = 65;
					ceButtonLData.height = 21;
					ceButtonLData.left =  new FormAttachment(375, 1000, 0);
					ceButtonLData.top =  new FormAttachment(27, 1000, 0);
					ceButtonLData.bottom =  new FormAttachment(158, 1000, 0);
					ceButtonLData.right =  new FormAttachment(1000, 1000, -119);
					ceButton.setLayoutData(ceButtonLData);
					ceButton.setText("CE");
					ceButton.setToolTipText("Clear Entry");
					ceButton.setForeground(SWTResourceManager.getColor(0xff, 0, 0));
					ceButton.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					ceButton.addSelectionListener(new SelectionListener(){
						public void widgetDefaultSelected(SelectionEvent arg0) {
							
						}

						public void widgetSelected(SelectionEvent arg0) {
							// CE shows "0." without touching a pending operation or memory.
							updateDisplay('E');
							
						}});
				}
				{
					clearButton = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData clearButtonLData = new FormData();
					clearButtonLData.width = 65;
					clearButtonLData.height = 21;
					clearButtonLData.top =  new FormAttachment(27, 1000, 0);
					clearButtonLData.left =  new FormAttachment(603, 1000, 0);
					clearButtonLData.bottom =  new FormAttachment(158, 1000, 0);
					clearButtonLData.right =  new FormAttachment(824, 1000, 0);
					clearButton.setLayoutData(clearButtonLData);
					clearButton.setText("C");
					clearButton.setToolTipText("Clear all Calculator Registers");
					clearButton.setForeground(SWTResourceManager.getColor(0xff, 0, 0));
					clearButton.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					clearButton.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {
						
						}

						public void widgetSelected(SelectionEvent arg0) {
							// C resets the display and any pending operation but leaves memory as
							// it is.
							updateDisplay('C');
							
						}});
				}
				{
					mcButton = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData mcButtonLData = new FormData();
					mcButtonLData.width = 38;
					mcButtonLData.height = 22;
					mcButtonLData.left =  new FormAttachment(11, 1000, 0);
					mcButtonLData.top =  new FormAttachment(27, 1000, 0);
					mcButtonLData.bottom =  new FormAttachment(164, 1000, 0);
					mcButtonLData.right =  new FormAttachment(141, 1000, 0);
					mcButton.setLayoutData(mcButtonLData);
					mcButton.setText("MC");
					mcButton.setToolTipText("Clear Memory");
					mcButton.setForeground(SWTResourceManager.getColor(0xff, 0, 0));
					mcButton.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					mcButton.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {
							
						}

						public void widgetSelected(SelectionEvent arg0) {
							// MC empties memory and leaves the display unchanged.
							updateDisplay('D');
							
						}});
				}
				{
					msButton = new Button(composite2, SWT.PUSH | SWT.CENTER);
					FormData msButtonLData = new FormData();
					msButtonLData.width = 38;
					msButtonLData.height = 23;
					msButtonLData.top =  new FormAttachment(357, 1000, 0);
					msButtonLData.left =  new FormAttachment(0, 1000, 3);
					msButtonLData.bottom =  new FormAttachment(500, 1000, 0);
					msButtonLData.right =  new FormAttachment(141, 1000, 0);
					msButton.setLayoutData(msButtonLData);
					msButton.setText("MS");
					msButton.setToolTipText("Save value to Memory");
					msButton.setForeground(SWTResourceManager.getColor(0xff, 0, 0));
					msButton.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
					msButton.addListener(SWT.Paint, new Listener() {

						public void handleEvent(Event arg0) {
							
							
						}});
					msButton.addSelectionListener(new SelectionListener(){

						public void widgetDefaultSelected(SelectionEvent arg0) {
							
						}

						public void widgetSelected(SelectionEvent arg0) {
							// MS stores the shown value, trimmed, into memory.
							updateMemory('S');
							
						}});
					
					
				}
			}
			// The Copy button goes into composite1 beside the logo, not into the keypad panel.
			createButtonsForButtonBar(composite1);
			
			setMaximum();

			// Runs for every KeyDown and Traverse event of the whole Display, ahead of the focused
			// widget's own listeners.
			keyDown = new Listener(){

				public void handleEvent(Event arg0) {
					// Keys typed outside the calculator are left alone.
					if (!isFocusOnCalculater()) return;
					// A focused key is the default button, so Enter would press it. The traversal is
					// refused and Enter comes back here as a KeyDown.
					if (arg0.type == SWT.Traverse) {
						if (arg0.detail == SWT.TRAVERSE_RETURN) arg0.doit = false;
						return;
					}
					switch (arg0.character) {
					case '0':
					case '1':
					case '2':
					case '3':
					case '4':
					case '5':
					case '6':
					case '7':
					case '8':
					case '9':
					case '.':
						// Typed digits and '.' take the same path as the keypad buttons, so the
						// 29-character cap and the single-decimal rule apply to them too.
						updateDisplay(arg0.character);
						break;
					// SWT.BS is the Backspace character and maps to the 'B' code.
					case SWT.BS:
						updateDisplay('B');
						break;
					case '+':
					case '-':
					case '/':
					case '*':
						updateCalc(arg0.character);
						break;
					// Enter arrives as SWT.CR once the traversal above has been refused, and acts
					// as '='.
					case SWT.CR:
						updateCalc('=');
						break;
					default:
						// Other characters are not typed into the display field either.
						if (arg0.widget != displayText || arg0.character < ' ') return;
					}
					// Cancelling the event keeps the editable field from also inserting or
					// deleting a character after updateDisplay or updateCalc has already set its
					// text.
					arg0.doit = false;
				}};
			keyUP = new Listener(){

				public void handleEvent(Event arg0) {
			
					}
				};
		
		} catch (RuntimeException e) {
			e.printStackTrace();
		} 
		
		// The filters are registered on the Display rather than on the field, so they see keys
		// whichever calculator control holds focus; isFocusOnCalculater limits them to this view.
		Display.getDefault().addFilter(SWT.KeyDown, keyDown);
		Display.getDefault().addFilter(SWT.KeyUp, keyUP);
		Display.getDefault().addFilter(SWT.Traverse, keyDown);
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		FormData copyButtonLData = new FormData();
		copyButtonLData.width = 60;
		copyButtonLData.height = 23;
		copyButtonLData.left =  new FormAttachment(0, 1000, 160);
		copyButtonLData.top =  new FormAttachment(0, 1000, 7);
		copyButton = new Button(parent, SWT.PUSH | SWT.CENTER);
		copyButton.setLayoutData(copyButtonLData);
		copyButton.setText("Copy");
		copyButton.setToolTipText("Copy value to Clipboard");
		copyButton.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_HAND));
		copyButton.addSelectionListener(new SelectionListener(){

			public void widgetDefaultSelected(SelectionEvent arg0) {
			}

			public void widgetSelected(SelectionEvent arg0) {
				buttonPressed(CLIPBOARD_ID);
			}});
	}
	
	protected Point getInitialSize() {
		return new Point(260, 350);
	}
	
	
	protected void configureShell(Shell newShell) {
		newShell.setText("Calculator");
	}

	


	/**
	 * For CLIPBOARD_ID, the display text is selected, copied and then deselected, so the field is
	 * not left highlighted. The view has no other button ids.
	 */
	protected void buttonPressed(int buttonID) {
		
		if (buttonID == CLIPBOARD_ID) {
			
			displayText.selectAll();
			displayText.copy();
			displayText.clearSelection();		
			
		} else {
			// no other button id has an action
		}
	}

	
	private void updateDisplay(char keyVal) {
		String tempString = new String();
		boolean doClear = false;

		// Starting from an empty string instead of the shown one is what makes a digit after a
		// result replace it.
		if (!clearDisplay) tempString = displayString;
		switch(keyVal) {
	    case '0':
	    	 // A lone "0" does not take another '0', so "00" cannot be typed; other digits are
	    	 // still appended after it.
	    	 if (!tempString.equals("0"))
	    		 if  (tempString.length() < 29)  tempString += keyVal;
	    	break;
	    case '1':
	    case '2':
	    case '3':
	    case '4':
	    case '5':
	    case '6':
	    case '7':
	    case '8':
	    case '9':
	    	 if  (tempString.length() < 29)  tempString += keyVal;
	      break;
	    case '.':
	    	// On a fresh entry '.' gives "." alone, and a following '5' gives ".5", which doCalc
	    	// parses as 0.5.
	    	if (tempString.indexOf(".") == -1) {
	    		// no decimal found so append
	    		if  (tempString.length() < 29)  tempString += keyVal;
	    	}
	      break;
	    case 'E':
	    	// "0." parses as zero in doCalc, and doClear makes the next digit replace it instead
	    	// of extending it.
	    	tempString = "0.";
	    	doClear = true;
	    	break;
	    case 'I':
	    	// doCalc reads displayString even when clearDisplay is set, so 1/X applied right after
	    	// a result works on that result.
	    	tempString = doCalc(displayString,"",keyVal);
	    	doClear = true;
	    	break;
	    case 'N':
	    	// Negating "0" yields -0.0, which trimString reports as "0".
	    	tempString = doCalc(displayString,"",keyVal);
	    	doClear = true;
	    	break;
	    case 'Q':
	    	tempString = doCalc(displayString,"",keyVal);
	    	doClear = true;
	    	break;
	    case 'R':
	    	tempString = memoryString;
	    	doClear = true;
	    	break;
	    case 'D':
	    	// The shown value and clearDisplay are kept, so a digit typed after MC extends an entry
	    	// but replaces a result.
	    	tempString = displayString;
	    	doClear = clearDisplay;
	    	memoryString = "";
	    	break;
	    case 'B':
	    	// remove end char
	    	 if (tempString.length() < 2) {
	    	   tempString = "";
    		 } else {
	    	    tempString = tempString.substring(0,tempString.length() - 1);
	    	 }
	    	break;
	    case 'C':
	    	tempString = "0.";
	    	doClear = true;
	    	// Dropping operatorString is what makes the next operator key start a new calculation
	    	// in updateCalc.
	    	operatorString = "";
	    	calcChar = ' ';
	    	break;
	    default:
	    	// handle any other keys
	    	 if  (tempString.length() < 29) tempString += keyVal;
		}

		// Every key resets clearDisplay, so digits and Backspace leave it false and the next digit
		// continues the entry.
		clearDisplay = doClear;
		
		// displayText is written only when the text changes, so keys with no effect leave the
		// field untouched.
		if (!displayString.equals(tempString)) {
			displayString = tempString;
			displayText.setText(displayString);
		}
		
	}

	/**
	 * Applies MS ('S'), M+ ('+') or M- ('-') to memoryString using the shown value. A result
	 * starting with ERROR_STRING leaves memory unchanged and is put on the display instead; for
	 * example memory "5" with display "3" and M+ stores "8". Any memory key ends the current
	 * entry.
	 */
	private void updateMemory(char keyVal) {
		String tempString = new String();
		
		switch(keyVal) {
	    case 'S':
	    	// An empty display trims to "", so MS then leaves memory empty.
	    	tempString = trimString(displayString);
	    	break;
	    case '+':
	    	if (memoryString.length() == 0) {
	    		tempString = trimString(displayString);
	    	} else {
	    		// With an empty display doCalc has no second value and returns the Not a Number
	    		// error, which is shown while memory keeps its value.
	    		tempString = doCalc(memoryString,displayString,'+');
	    	}
	    	break;
	    case '-':
	    	// M- on empty memory stores the negated shown value: "5" is stored as "-5" and "-5" as
	    	// "5". A blank display and the zero forms listed below are stored as "0".
	    	if (memoryString.length() == 0) {
	    		// swap sign and if blank make 0
	    		if (displayString.startsWith("-")) {
	    			// Removing the leading '-' negates the value: "-2.0" becomes "2.0", then "2"
	    			// after trimString.
	    			tempString = displayString.substring(1,displayString.length());
	    			tempString = trimString(tempString);
    			} else if (
    				displayString.equals("") ||
    				displayString.equals("0.0") ||
    				displayString.equals("0") ||
    				displayString.equals("0.") ||
    		    	displayString.equals("-0.0")
    		    ) {
    				tempString = "0";
    			} else {
    				// keyVal is '-' in this branch, so prefixing it negates; trimString then turns
    				// "-2.0" into "-2".
    				tempString = keyVal + displayString;
    				tempString = trimString(tempString);
    			}
	    	} else {
	    		// Memory "10" with display "4" stores "6"; an unparsable display gives an error
	    		// that is shown instead.
	    		tempString = doCalc(memoryString,displayString,'-');
	    	}
	    	break;
	    default:
		} 

		if (!tempString.startsWith(ERROR_STRING)) {
			memoryString = tempString;
		} else {
			if (!displayString.equals(tempString)) {
				displayString = tempString;
				displayText.setText(displayString);
			}
		}

		// Setting clearDisplay makes the next digit start a fresh entry instead of extending the
		// value just used.
		clearDisplay = true;

	}

	/**
	 * Parses valAString, and valBString for binary operators, as doubles, applies opChar and
	 * returns the trimmed result text. Unary codes are N (negate), I (reciprocal) and Q (square
	 * root); binary ones are + - * /. Empty or unparsable input returns the Not a Number error,
	 * e.g. ("12","3",'+') gives "15" but ("12","",'+') gives "Error: Not a Number".
	 */
	private String doCalc(String valAString, String valBString, char opChar) {

		// Preset to the error text so each early return below needs no value of its own.
		String resultString = ERROR_STRING + NAN_STRING;
		double valA = 0;
		double valB = 0;
		double valAnswer = 0;

		if (valAString.length() > 0){
			try {
				// Double.parseDouble accepts entries such as "0.", ".5" and "-5" but rejects "."
				// and any error message, so an error on the display cannot take part in a
				// calculation.
				valA = Double.parseDouble(valAString);
			} catch (NumberFormatException nfe) {   
		        return resultString;   
			}; 

			// This determines whether one or two numbers are used in the calc
			if (opChar == 'Q' ||
					opChar == 'I' ||
					opChar == 'N' ) {
				;
			} else if (valBString.length() > 0){
				try {
					valB = Double.parseDouble(valBString);
				} catch (NumberFormatException nfe) {   
			        return resultString;   
				}; 
			} else {
				return resultString;
			}

			//	 Start the calc process
			switch (opChar) {
			case 'N':
				// complement
				valB = -1;
				valAnswer = valB * valA;
				break;
			case 'I':
				// 1/X
				valB = 1;
				// Double division does not throw: 1/0 yields Infinity, which trimString turns into
				// "Error: Infinity".
				valAnswer = valB / valA;
				break;
			case '+':
				valAnswer = valA + valB;
				break;
			case '/':
				// A zero divisor gives Infinity, or NaN for 0/0; both come back as error messages
				// through trimString.
				valAnswer = valA / valB;
				break;
			case '*':
				valAnswer = valA * valB;
				break;
			case 'Q':
				valAnswer = Math.sqrt(valA);
				break;
			case '-':
				valAnswer = valA - valB;
				break;
			}



			// Double.toString switches to exponent form for large and small magnitudes, e.g. 1e20
			// becomes "1.0E20", which trimString leaves as is since it does not end in ".0".
			resultString = Double.toString(valAnswer);
			resultString = trimString(resultString);
			return resultString;
			
		} else {
			return resultString;
		}

	}

	/**
	 * Handles an operator or '=' key. With nothing pending, an operator stores the shown value and
	 * itself and waits; with an operation pending, it computes at once and shows the result, which
	 * becomes the new first operand unless the key is '='. For example 12 + 3 * 2 = shows 15 after
	 * '*' and 30 after '='. Pressing an operator again straight away uses the shown value as the
	 * second operand, so 12 + - gives 24 with '-' pending.
	 */
	private void updateCalc(char keyVal) {
		String tempString = displayString;
		// An empty display, e.g. after Backspace or an empty MR, gives no operand, so the key is
		// ignored.
		if (tempString.length() == 0) return;
		if (operatorString.length() == 0) {
			// '=' with no pending operation has nothing to compute and changes nothing.
			if (keyVal != '=') {
				// Trimming first means "3.0" is stored as "3", and a 29-character entry becomes
				// the too-long error, which is caught just below.
				tempString = trimString(tempString);
				// Error
				if (tempString.startsWith(ERROR_STRING)) {
					// After an error no operation is left pending; the display keeps the message
					// until the next digit replaces it.
					clearDisplay = true;
		    		operatorString = "";
			    	calcChar = ' ';
				} else {
					// Start Calculation
					operatorString = tempString;
					calcChar = keyVal;
					clearDisplay = true;
				}
			}
		} else {
			// Continuing Calculation
			displayString = doCalc(operatorString, tempString, calcChar);
			// An error ends the chain as '=' does, so the next operator starts over from whatever
			// value is then shown.
			if (keyVal == '=' ||
				displayString.startsWith(ERROR_STRING)) {
				
		    	calcChar = ' ';
		    	operatorString = "";
		    } else {
		      calcChar = keyVal;
		      operatorString = displayString;
		    }
			clearDisplay = true;
			displayText.setText(displayString);
		}
	
	}
	
	/**
	 * Turns the text of a double, or a typed entry, into display form: "NaN" and the infinities
	 * become error messages, "-0.0" becomes "0", and a trailing ".0" is removed, so "5.0" becomes
	 * "5".
	 */
	private String trimString(String newString) {
		String tempString = newString;
		
		if (tempString.equals("NaN")) {
			tempString = ERROR_STRING + NAN_STRING;
		} else if (tempString.equals("Infinity") ||
				tempString.equals("-Infinity")) {
			tempString = ERROR_STRING + INFINITY_STRING;
		} else if(tempString.equals("-0.0")){
			tempString = "0";
		} else {
			// Only a trailing ".0" is removed; "12." and "2.50" are left as they are.
			if (tempString.endsWith(".0")) tempString = tempString.substring(0,tempString.length() - 2);
			// Double.toString output stays below 28 characters, so this limit is reached by long
			// typed entries passed in by updateCalc and updateMemory.
			if (tempString.length() > 28) tempString = ERROR_STRING + LONG_STRING;
		}

		return tempString;
	}
	
	
	/**
	 * Moving focus to the display field makes isFocusOnCalculater true, so typed keys reach the
	 * calculator as soon as the view is activated.
	 */
	public void setFocus() {
		displayText.setFocus();
	}
	
	/**
	 * Returns true when any button of the view, the display field, the logo label or the parent
	 * composite holds keyboard focus; the key filter uses it to ignore keys typed into other parts
	 * of the workbench.
	 */
	public boolean isFocusOnCalculater(){
		boolean isFlag=false;
		 if(mcButton.isFocusControl()){
			isFlag=true;
		}else
		 if(memAddButton.isFocusControl()){
				isFlag=true;
			}else
			 if(memSubtractButton.isFocusControl()){
					isFlag=true;
				}else
				 if(mrButton.isFocusControl()){
						isFlag=true;
					}else
					 if(msButton.isFocusControl()){
							isFlag=true;
						}else
							 if(multiplyButton.isFocusControl()){
									isFlag=true;
								}else
									 if(num0Button.isFocusControl()){
											isFlag=true;
										}else
											 if(num1Button.isFocusControl()){
													isFlag=true;
												}else
													 if(num2Button.isFocusControl()){
															isFlag=true;
														}else
															 if(num3Button.isFocusControl()){
																	isFlag=true;
																}else
																	 if(num4Button.isFocusControl()){
																			isFlag=true;
																		}else
																			 if(num5Button.isFocusControl()){
																					isFlag=true;
																				}else
																					 if(num6Button.isFocusControl()){
																							isFlag=true;
																						}else if(num7Button.isFocusControl()){
																							isFlag=true;
																						}else
																							 if(num8Button.isFocusControl()){
																									isFlag=true;
																								}else
																									 if(num9Button.isFocusControl()){
																											isFlag=true;
																										}else
																											 if(decimalButton.isFocusControl()){
																													isFlag=true;
																												}else
																											 if(displayText.isFocusControl()){
																													isFlag=true;
																												}else
																											 if(divideButton.isFocusControl()){
																													isFlag=true;
																												}else
																												if(AdditionButton.isFocusControl()){
																														isFlag=true;
																													}else
																													if(backButton.isFocusControl()){
																														isFlag=true;
																													}else
																													if(ceButton.isFocusControl()){
																														isFlag=true;
																													}else
																													if(clearButton.isFocusControl()){
																														isFlag=true;
																													}else
																													if(equalsButton.isFocusControl()){
																														isFlag=true;
																													}else
																													if(inverseButton.isFocusControl()){
																														isFlag=true;
																													}else
																													if(signButton.isFocusControl()){
																														isFlag=true;
																													}else
																													if(SubtractButton.isFocusControl()){
																														isFlag=true;
																													}else
																													if(sqrtButton.isFocusControl()){
																														isFlag=true;
																													}else
																													if(copyButton.isFocusControl()){
																														isFlag=true;
																													}else
																													if(logoLabel.isFocusControl()){
																														isFlag=true;
																													}else
																													if(parent.isFocusControl()){
																														isFlag=true;
																													}
		return isFlag;
	}

	public void setMaximum() {
		try {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
			}
		});
	}
	catch(RuntimeException e){
		
	}
	}
}
