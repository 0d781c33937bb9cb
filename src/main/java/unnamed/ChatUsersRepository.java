package unnamed;

/**
 * Chat users source of the users view model and the chat screens.
 */
public interface ChatUsersRepository {
}
