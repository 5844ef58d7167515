package com.lorrirex.kiemtra;

import android.app.Activity;

import java.util.Stack;
import java.util.regex.Pattern;

public class KiemTraChuoi extends Activity {
	// Thêm khoảng trống vào đầu mỗi toán tử, dấu ngoặc
	public String FormatExpression(String str) {
		// Spaces are removed first, then each symbol is padded so tokens split on single spaces,
		// e.g. "2*(3+4)" becomes "2 * ( 3 + 4 )"; √ becomes token "c".
		return str.replace(" ", "").replace("+", " + ").replace("-", " - ")
				.replace("*", " * ").replace("/", " / ").replace("(", " ( ")
				.replace(")", " ) ").replace("√", " c ").replace("^", " ^ ")
				.replace("  ", " ").trim();
	}

	// Xác định độ ưu tiên của toán tử
	public static int GetPriority(String str) {
		// "(" and any non-operator get 0, so an incoming operator never pops a "(".
		if (str.equals("c") || str.equals("^"))
			return 3;
		if (str.equals("*") || str.equals("/"))
			return 2;
		if (str.equals("+") || str.equals("-"))
			return 1;
		return 0;
	}

	// Kiểm tra là toán tử
	public static boolean IsOperator(String str) {
		return Pattern.compile("[+*-/c^]+").matcher(str).matches();
	}

	// Kiểm tra là toán hạng
	public static boolean IsOperand(String str) {
		return Pattern.compile("[0-9]+").matcher(str).matches();
	}

	/**
	 * Shunting-yard conversion, e.g. "2*(3+4)" gives "2 3 4 + * " with a trailing space.
	 */
	public String Infix2Postfix(String infixStr) {
		String[] enumer = FormatExpression(infixStr).split(" ");
		Stack<String> stack = new Stack<String>();
		StringBuilder postfixStr = new StringBuilder();
		for (int i = 0; i < enumer.length; i++) {
			String str = enumer[i];

			if (IsOperator(str)) {
				// An operator at the start or after another operator or "(" is unary: "-" is
				// merged into the next number, "-(...)" becomes -1 * (...), and "-√x" is evaluated here.
				if (i == 0
						|| (i > 0 && (IsOperator(enumer[i - 1]) || enumer[i - 1].equals("(")))) {
					if (str.equals("-")) {
						if (enumer[i + 1].equals("(")) {
							postfixStr.append("-1 ");
							stack.push("*");
						} else if (!enumer[i + 1].equals("c")) {
							postfixStr.append(str + enumer[i + 1]).append(" ");
							i++;
						} else {
							postfixStr
									.append(str
											+ Math.sqrt(Float
													.parseFloat(enumer[i + 2])))
									.append(" ");
							i += 2;
						}
					} else if (str.equals("c"))
						stack.push(str);

				} else {
					// Pops every stacked operator of the same or higher priority.
					while (stack.size() > 0
							&& GetPriority(str) <= GetPriority(stack.peek()))
						postfixStr.append(stack.pop()).append(" ");
					stack.push(str);
				}
			} else {
				if (str.equals("("))
					stack.push(str);
				else if (str.equals(")")) {
					// Pops operators until the matching "(", which is discarded.
					String x = stack.pop();
					while (!x.equals("(")) {
						postfixStr.append(x).append(" ");
						x = stack.pop();

					}
				} else
					postfixStr.append(str).append(" ");
			}
		}
		while (stack.size() > 0)
			postfixStr.append(stack.pop()).append(" ");

		return postfixStr.toString();
	}

	public double EvaluatePostfix(String postfixStr) {
		Stack<Double> stack = new Stack<Double>();
		// Trim drops the trailing space that Infix2Postfix leaves.
		String[] enumer = postfixStr.trim().split(" ");

		for (String str : enumer) {
			if (IsOperator(str)) {
				// The right operand is popped first; "c" takes only one operand.
				double x = stack.pop();
				if (str.equals("c")) {
					stack.push(Math.sqrt(x));
					continue;
				}
				double y = stack.pop();
				char[] c = str.toCharArray();
				switch (c[0]) {
				case '+':
					y = y + x;
					break;
				case '-':
					y = y - x;
					break;
				case '*':
					y = y * x;
					break;
				case '/':
					y = y / x;
					break;
				case '^':
					y = Math.pow(y, x);
					break;
				}
				stack.push(y);
			} else
				stack.push(Double.parseDouble(str));
		}
		return stack.pop();
	}

}
