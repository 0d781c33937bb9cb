package unnamed;

/**
 * Work kept to be run later.
 */
abstract class Task implements Runnable {
}
