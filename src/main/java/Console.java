/*
 * Writes lines to the public stream out, which starts as System.out and can be reassigned.
 */
import java.io.PrintStream;

public class Console
{
	public static PrintStream out = System.out;

	public static void printLine(String data)
	{
		writeLine(out, data);
	}

	private static void writeLine(PrintStream out, String data)
	{
		out.println(data);
	}
}
