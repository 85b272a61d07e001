/*
 * Creates PriorityThreads named prefix-0, prefix-1 and so on. The atomic counter keeps the numbers
 * unique under concurrent creation, and each thread applies the factory's priority when it starts.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
	private final AtomicInteger threadCount = new AtomicInteger();
	private final String namePrefix;
	final int priority;

	public NamedThreadFactory(String namePrefix, int priority) {
		this.namePrefix = namePrefix;
		this.priority = priority;
	}

	public Thread newThread(Runnable r) {
		return new PriorityThread(this, r, this.namePrefix + "-"
				+ this.threadCount.getAndIncrement());
	}
}
