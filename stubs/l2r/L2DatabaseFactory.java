// Stand-in for the game server's connection factory: plain connections to MariaDB, set by the
// system properties db.url, db.user and db.password; on first use it runs the files in sql/.
package l2r;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class L2DatabaseFactory
{
	private static final L2DatabaseFactory INSTANCE = new L2DatabaseFactory();
	private boolean installed;

	public static L2DatabaseFactory getInstance()
	{
		return INSTANCE;
	}

	public synchronized Connection getConnection() throws SQLException
	{
		final Connection con = DriverManager.getConnection(System.getProperty("db.url", "jdbc:mariadb://localhost:3306/test"), System.getProperty("db.user", "root"), System.getProperty("db.password", ""));
		if (!installed)
		{
			try (Statement st = con.createStatement())
			{
				for (File file : new File("sql").listFiles())
				{
					for (String sql : Files.readString(file.toPath()).split(";"))
					{
						if (!sql.isBlank())
						{
							st.execute(sql);
						}
					}
				}
			}
			catch (IOException e)
			{
				throw new SQLException(e);
			}
			installed = true;
		}
		return con;
	}
}
