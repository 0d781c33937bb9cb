package unnamed;

/** Listener of a {@link SideMenu}'s item clicks. */
public interface MenuListener {
}
