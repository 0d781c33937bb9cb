/*
 * Cancels the Cleaner's current task if one is set, holding the Cleaner's lock so the null check
 * and the cancel see the same task.
 */
package unnamed;

final class CleanupRunnable implements Runnable
{
  final Cleaner owner;

  CleanupRunnable(Cleaner cleaner)
  {
    this.owner = cleaner;
  }

  @Override
  public final void run()
  {
    synchronized(Cleaner.getLock(this.owner))
    {
      if(Cleaner.getTask(this.owner) != null)
      {
        Cleaner.getTask(this.owner).cancel();
      }
    }
  }
}
