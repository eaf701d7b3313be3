// Stand-in for the game server's logger: prints to standard output.
package gr.sr.logging;

public class Log
{
	public static void info(String message)
	{
		System.out.println(message);
	}
}
