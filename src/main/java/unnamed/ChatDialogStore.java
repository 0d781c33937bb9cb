package unnamed;

/**
 * Chat dialogs source of the dialogs view model and fragments.
 */
public interface ChatDialogStore {
}
