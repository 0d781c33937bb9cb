package unnamed;

/**
 * An entry of a popup menu, known by its id.
 */
public class MenuItem {

    private final int id;

    public MenuItem(int id) {
        // A menu item id, such as R.id.menu_reply.
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
