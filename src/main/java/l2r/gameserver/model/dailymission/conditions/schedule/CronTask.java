package l2r.gameserver.model.dailymission.conditions.schedule;

import java.time.Duration;
import java.time.ZonedDateTime;

import com.cronutils.model.CronType;
import com.cronutils.model.definition.CronDefinitionBuilder;
import com.cronutils.model.time.ExecutionTime;
import com.cronutils.parser.CronParser;

/**
 * Runs execute() on a daemon thread at each time that a five-field cron pattern matches.
 */
public abstract class CronTask
{
	private final ExecutionTime executionTime;

	public CronTask(String cron)
	{
		// A UNIX cron pattern has five fields and minute precision. For example, "0 0 * * *"
		// matches each midnight.
		executionTime = ExecutionTime.forCron(new CronParser(CronDefinitionBuilder.instanceDefinitionFor(CronType.UNIX)).parse(cron));
		final Thread thread = new Thread(this::run, getClass().getSimpleName());
		// A daemon thread does not keep the JVM alive.
		thread.setDaemon(true);
		thread.start();
	}

	protected abstract void execute();

	/**
	 * @return the milliseconds to the next run
	 */
	public long getRemainingTime()
	{
		// Throws when the pattern has no future match.
		return executionTime.timeToNextExecution(ZonedDateTime.now()).orElseThrow().toMillis();
	}

	private void run()
	{
		while (true)
		{
			// The next time is taken from the clock after each run, so one match never runs twice.
			final ZonedDateTime next = executionTime.nextExecution(ZonedDateTime.now()).orElseThrow();
			try
			{
				// One more millisecond, so that the run falls after the matching time and not on it.
				Thread.sleep(Duration.between(ZonedDateTime.now(), next).toMillis() + 1);
			}
			catch (InterruptedException e)
			{
				// An interrupt ends the loop for good.
				return;
			}
			execute();
		}
	}
}
