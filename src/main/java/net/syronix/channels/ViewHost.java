package net.syronix.channels;

/** A chat screen that gives the colours of the window bars while it is shown. */
public interface ViewHost {
    /** Colour resource of the status bar. */
    int getStatusBarColor();

    /** Colour resource of the navigation bar. */
    int getNavigationBarColor();
}
