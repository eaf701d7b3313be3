// Stand-in for the game server's configuration: the one setting this module reads.
package l2r;

public class Config
{
	public static int ALT_PARTY_RANGE = 1600;
}
