/*
 * Keeps the shown list and the latest MessageUpdate. submitData diffs the new list against the
 * old, swaps it in and dispatches the changes. onBindViewHolder fills rows and calls loadMore when
 * the last row binds. loadMore sets loading and runs the update's page loader, whose later
 * submitData clears loading again. addLoadStateListener and the click listener setters must be
 * called before data and clicks arrive, since callbacks and listeners are used without null
 * checks. The constructor keeps only the session tracker from its arguments.
 */
package unnamed;

import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import net.syronix.channels.DownloadDispatcher;
import net.syronix.channels.MessageAttachment;
import net.syronix.channels.NotificationsBase;
import net.syronix.metatrader4pro.R;

/**
 * The paged message list of one chat, newest first. Each submitted MessageUpdate is diffed by
 * message id against the shown one, so new messages arrive as insertions at position 0 and older
 * pages as insertions at the end; binding the last row asks for the next older page.
 */
public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessageViewHolder> {

    private final SessionTracker sessionTracker;
    /**
     * Starts empty, so the first submitData diffs into one insertion of every message.
     */
    private List<ChatMessage> messages = new ArrayList<>();
    /**
     * Null until the first submitData; until then loadMore does nothing.
     */
    private MessageUpdate update;
    private PagingCallbacks callbacks;
    /**
     * True from loadMore until the next submitData, so repeated binds of the last row don't
     * request the same page twice.
     */
    private boolean loading;
    /**
     * Compared with each bound row's id; at -1 no row shows the divider unless a message has that
     * id.
     */
    private long unreadMessageId = -1;
    /**
     * Set only while attached, so getAnchorView returns null when the adapter is detached.
     */
    private RecyclerView recyclerView;

    private Consumer<String> linkListener;
    private Consumer<ChatMessage> replyListener;
    private Consumer<MessageAttachment> attachmentListener;
    private Consumer<ChatMessage> longClickListener;

    public MessagesAdapter(long chatId, AccountManager accountManager, NotificationsBase notifications,
                           SessionTracker sessionTracker, PermissionChecker permissionChecker,
                           DownloadDispatcher downloadDispatcher, AttachmentResolver attachmentResolver,
                           MessageRepository messageRepository) {
        this.sessionTracker = sessionTracker;
    }

    public MessagesAdapter setOnLinkClickListener(Consumer<String> listener) {
        linkListener = listener;
        return this;
    }

    public MessagesAdapter setOnReplyClickListener(Consumer<ChatMessage> listener) {
        replyListener = listener;
        return this;
    }

    public MessagesAdapter setOnAttachmentClickListener(Consumer<MessageAttachment> listener) {
        attachmentListener = listener;
        return this;
    }

    public MessagesAdapter setOnMessageLongClickListener(Consumer<ChatMessage> listener) {
        longClickListener = listener;
        return this;
    }

    public void addLoadStateListener(PagingCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Shows a new state of the list; nothing happens once the lifecycle is destroyed. */
    public void submitData(Lifecycle lifecycle, MessageUpdate update) {
        // Returns before any state changes, so an update arriving after destruction is dropped and
        // the shown list stays as it was.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // Captured before messages is replaced, because the diff callback compares the old list
        // with the new one.
        List<ChatMessage> old = messages;
        List<ChatMessage> now = update.getMessages();
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return old.size();
            }

            @Override
            public int getNewListSize() {
                return now.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                // Identity is the id, so a message present in both lists is matched, not removed
                // and inserted again.
                return old.get(oldPosition).getId() == now.get(newPosition).getId();
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                // Only the read flag is compared, so a matched row is rebound when its read state
                // changes.
                return old.get(oldPosition).isRead() == now.get(newPosition).isRead();
            }
        });
        // Replaced before the dispatch below, because the binds it triggers read messages and may
        // call loadMore on the new update.
        this.update = update;
        messages = now;
        // The page is in before the insert is dispatched, so a loadMore() the insert asks for runs.
        if (loading) {
            loading = false;
            callbacks.onLoading(false);
        }
        diff.dispatchUpdatesTo(this);
        // Reports whether any message is shown, e.g. false for a chat with no messages.
        callbacks.onLoaded(!messages.isEmpty());
    }

    /** Asks for the next older page unless one is loading or none is left. */
    public void loadMore() {
        // With update.hasMore() false, as after the oldest page, or while a page is loading, the
        // call does nothing.
        if (update != null && update.hasMore() && !loading) {
            loading = true;
            callbacks.onLoading(true);
            update.loadNextPage();
        }
    }

    public ChatMessage getMessage(int position) {
        // An out-of-range position gives null instead of throwing.
        return position >= 0 && position < messages.size() ? messages.get(position) : null;
    }

    /**
     * Linear scan by id; -1 means the message is not in the loaded pages.
     */
    public int findPosition(long messageId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId() == messageId) {
                return i;
            }
        }
        return -1;
    }

    /** The message that starts the unread ones gets an "unread" divider above it. */
    public void setUnreadMessageId(long messageId) {
        unreadMessageId = messageId;
    }

    /** The text of a shown row, where a menu for it is anchored; null for a row off screen. */
    public View getAnchorView(int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // off-screen rows yield null.
        RecyclerView.ViewHolder holder = recyclerView == null ? null
                : recyclerView.findViewHolderForAdapterPosition(position);
        return holder instanceof MessageViewHolder ? ((MessageViewHolder) holder).text : null;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.msg_item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        ChatMessage message = messages.get(position);
        // Visibility is set both ways because holders are recycled and may carry an earlier row's
        // state.
        holder.unread.setVisibility(message.getId() == unreadMessageId ? View.VISIBLE : View.GONE);
        holder.author.setText(message.getAuthor());
        holder.text.setText(message.getText());
        // Only the first match of Patterns.WEB_URL is opened on click; text with no match clears
        // the click listener.
        Matcher link = Patterns.WEB_URL.matcher(message.getText());
        holder.text.setOnClickListener(link.find() ? v -> linkListener.accept(link.group()) : null);
        holder.itemView.setOnLongClickListener(v -> {
            longClickListener.accept(message);
            return true;
        });
        ChatMessage quoted = message.getReplyTo();
        // When hidden, the view keeps any listener from a recycled row, but it cannot be clicked
        // while gone.
        holder.reply.setVisibility(quoted == null ? View.GONE : View.VISIBLE);
        if (quoted != null) {
            holder.reply.setText(quoted.getAuthor() + ": " + quoted.getText());
            holder.reply.setOnClickListener(v -> replyListener.accept(message));
        }
        MessageAttachment attachment = message.getAttachment();
        holder.attachment.setVisibility(attachment == null ? View.GONE : View.VISIBLE);
        if (attachment != null) {
            holder.attachment.setText(attachment.name);
            holder.attachment.setOnClickListener(v -> attachmentListener.accept(attachment));
        }
        // A message seen for the first time in this session fades in.
        if (sessionTracker.markShown(message.getId())) {
            // markShown returns true only the first time an id is seen; the row then starts
            // transparent and fades to opaque over 150 ms.
            holder.itemView.setAlpha(0.0F);
            holder.itemView.animate().alpha(1.0F).setDuration(150);
        }
        // Binding the last row asks for the next older page; with 20 messages, binding position 19
        // calls loadMore.
        if (position == messages.size() - 1) {
            loadMore();
        }
    }

    /**
     * Holds the five text views of one row, found once when the holder is created so each bind
     * skips the lookups.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        final TextView unread;
        final TextView reply;
        final TextView author;
        final TextView text;
        final TextView attachment;

        MessageViewHolder(View view) {
            super(view);
            unread = view.findViewById(R.id.message_unread);
            reply = view.findViewById(R.id.message_reply);
            author = view.findViewById(R.id.message_author);
            text = view.findViewById(R.id.message_text);
            attachment = view.findViewById(R.id.message_attachment);
        }
    }
}
