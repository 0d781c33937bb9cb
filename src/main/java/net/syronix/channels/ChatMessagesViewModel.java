/*
 * Holds the state of one chat screen and moves it between the main thread and a single background
 * thread. The main thread sets the chat id, then the background thread fetches the chat and its
 * newest page. Each fetched list is handed back through publish, which replaces the loaded list on
 * the main thread and offers a runnable that loads the next older page. While the screen is
 * started, a self-rescheduling poll compares the server's newest message and chat state with what
 * is shown, and posts events for the observer to act on. Sending, forwarding and joining also run
 * in the background and end by reloading or by posting events.
 */
package net.syronix.channels;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.syronix.metatrader4pro.R;

import unnamed.AccountManager;
import unnamed.ChatMessage;
import unnamed.ChatMessageStore;
import unnamed.ChatMessagesSource;
import unnamed.EntryStore;
import unnamed.MessageRepository;
import unnamed.MessageUpdate;
import unnamed.PendingAttachment;
import unnamed.SearchResult;
import unnamed.ServersStore;
import unnamed.Toaster;

/**
 * State of one chat screen: the chat, its messages loaded page by page from the chat server
 * (newest first), the draft, the reply target, the picked attachments and the name suggestions
 * for a word typed after '@'. Server calls run on one background thread; results reach the
 * LiveData on the main thread.
 */
public class ChatMessagesViewModel extends AndroidViewModel implements LifecycleObserver {

    /**
     * One page of messages; also the minimum count for every reload, so a reload never asks for
     * fewer than 30.
     */
    static final int PAGE_SIZE = 30;
    /** How often the server is asked for changes while the screen is started; it pushes none. */
    static final long POLL_INTERVAL = 3000;

    private final AccountManager accountManager;
    private final MessageRepository repository;
    /**
     * A single thread runs server calls one at a time in submission order, so a reload queued
     * after a send always sees the sent message.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Every change to loaded, chat and the LiveData goes through this handler. Its FIFO queue
     * keeps updates in the order the background thread posted them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final MutableLiveData<MessageUpdate> messages = new MutableLiveData<>();
    private final MutableLiveData<ViewModelEvent> events = new MutableLiveData<>();
    private final MutableLiveData<String> draftText = new MutableLiveData<>("");
    private final MutableLiveData<ChatMessage> replyMessage = new MutableLiveData<>();
    private final MutableLiveData<List<SearchResult>> suggestions = new MutableLiveData<>();
    /**
     * Keyed by Uri, so picking the same file again replaces its entry; insertion order is kept, so
     * files are sent in the order they were picked.
     */
    private final Map<Uri, PendingAttachment> attachments = new LinkedHashMap<>();

    /**
     * -1 means no chat has been set yet; setChatId ignores a repeat of the current id.
     */
    private long chatId = -1;
    private ChatDialog chat;
    /**
     * Newest first: index 0 is the newest message, which polling compares against, and the last
     * element is the oldest, which serves as the cursor for the next page.
     */
    private List<ChatMessage> loaded = new ArrayList<>();
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // Rescheduled before the work is queued, so polling continues at the same pace even
            // when a server call fails; stopPolling removes this pending run.
            mainHandler.postDelayed(this, POLL_INTERVAL);
            // Read on the main thread and passed by value, because loaded and chat are replaced
            // only on the main thread while checkChanges runs on the executor.
            long newest = loaded.isEmpty() ? -1 : loaded.get(0).getId();
            ChatDialog shown = chat;
            executor.execute(() -> checkChanges(newest, shown));
        }
    };

    /**
     * As the app's graph builds it: the server calls go through a MessageRepository in the
     * account's application.
     */
    public ChatMessagesViewModel(AccountManager accountManager, ChatMessagesSource messagesSource,
                                 EntryStore entryStore, ChatMessageStore messageStore, ServersStore serversStore,
                                 Toaster toaster) {
        super((Application) accountManager.getContext().getApplicationContext());
        this.accountManager = accountManager;
        this.repository = new MessageRepository(accountManager.getContext());
    }

    /** Loads the chat and its newest page; the same id again keeps what is loaded. */
    public void setChatId(long chatId) {
        // The early return means a repeated id keeps the loaded list and triggers no server call.
        if (this.chatId == chatId) {
            return;
        }
        this.chatId = chatId;
        postEvent(ViewModelEvent.Type.LOADING, null);
        executor.execute(() -> {
            try {
                // If this throws, chat stays null, so canSendMessages and canSubscribe both return
                // false and the title getters return null.
                ChatDialog loadedChat = repository.getChat(chatId);
                accountManager.putChat(loadedChat);
                // The assignment and both events run in one main-thread task, so observers
                // reacting to UPDATE_TOOLBAR already see the new chat.
                mainHandler.post(() -> {
                    chat = loadedChat;
                    postEvent(ViewModelEvent.Type.UPDATE_TOOLBAR, null);
                    postEvent(ViewModelEvent.Type.UPDATE_CONTROL_STATE, null);
                });
            } catch (IOException e) {
                // Without the chat the screen keeps its generic title and no input.
            }
            // Outside the try, so the first page is loaded even when fetching the chat failed.
            loadNewest(PAGE_SIZE);
        });
    }

    /** Reloads the newest messages, as many as are loaded now. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void refresh() {
        // Reloads at least as many messages as are shown, so pages already scrolled in stay; with
        // 75 loaded, 75 are fetched, and with 10 loaded, 30 are fetched.
        int count = Math.max(PAGE_SIZE, loaded.size());
        executor.execute(() -> loadNewest(count));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void startPolling() {
        // Removing first keeps the poll from being scheduled twice when ON_START comes again
        // without a stop in between.
        mainHandler.removeCallbacks(poll);
        mainHandler.postDelayed(poll, POLL_INTERVAL);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stopPolling() {
        mainHandler.removeCallbacks(poll);
    }

    /**
     * UPDATE_MESSAGES when the server's newest message is not the newest shown one; UPDATE_TOOLBAR
     * and UPDATE_CONTROL_STATE when the chat's members, join or read-only state changed.
     */
    private void checkChanges(long newest, ChatDialog shown) {
        try {
            // Fetches only the newest message, using the same -1 cursor as loadNewest. With
            // nothing loaded, newest is -1, so any message on the server triggers UPDATE_MESSAGES.
            // This only signals the observer; it loads nothing itself.
            List<ChatMessage> last = repository.getMessages(chatId, -1, 1);
            if (!last.isEmpty() && last.get(0).getId() != newest) {
                postEvent(ViewModelEvent.Type.UPDATE_MESSAGES, null);
            }
            ChatDialog now = repository.getChat(chatId);
            // Skipped while shown is null, that is, before the chat has loaded; only members,
            // subscribed and readOnly are compared.
            if (shown != null && (now.members != shown.members || now.subscribed != shown.subscribed
                    || now.readOnly != shown.readOnly)) {
                accountManager.putChat(now);
                // The assignment is posted before the two events on the same handler, so observers
                // handling them already see the new chat.
                mainHandler.post(() -> chat = now);
                postEvent(ViewModelEvent.Type.UPDATE_TOOLBAR, null);
                postEvent(ViewModelEvent.Type.UPDATE_CONTROL_STATE, null);
            }
        } catch (IOException e) {
            // Asked again at the next poll.
        }
    }

    private void loadNewest(int count) {
        try {
            List<ChatMessage> page = repository.getMessages(chatId, -1, count);
            // A full page is taken to mean more may exist: asking for 30 and getting 30 offers a
            // next page, while getting 12 offers none.
            publish(page, page.size() == count);
        } catch (IOException e) {
            // A failed reload publishes an empty list, which replaces the messages shown.
            publish(new ArrayList<>(), false);
        }
    }

    private void loadOlder(long beforeId) {
        // Captured on the main thread when the next page is requested; the older page is appended
        // after it, because the list runs newest to oldest.
        List<ChatMessage> current = loaded;
        executor.execute(() -> {
            try {
                List<ChatMessage> page = repository.getMessages(chatId, beforeId, PAGE_SIZE);
                List<ChatMessage> all = new ArrayList<>(current);
                all.addAll(page);
                publish(all, page.size() == PAGE_SIZE);
            } catch (IOException e) {
                // On failure the current list is published again with no next page, so scrolling
                // stops asking until a later reload.
                publish(current, false);
            }
        });
    }

    private void publish(List<ChatMessage> list, boolean hasMore) {
        // Called on the executor thread with the same list object that the main thread stores in
        // loaded just after.
        accountManager.setMessages(list);
        mainHandler.post(() -> {
            loaded = list;
            Runnable nextPage = null;
            // No next page is offered for an empty list, since it has no oldest id to use as a
            // cursor.
            if (hasMore && !list.isEmpty()) {
                long oldest = list.get(list.size() - 1).getId();
                nextPage = () -> loadOlder(oldest);
            }
            messages.setValue(new MessageUpdate(list, nextPage));
        });
    }

    private void postEvent(ViewModelEvent.Type type, Object payload) {
        // Events are set on the main thread in posting order, so posting from the executor is
        // allowed.
        mainHandler.post(() -> events.setValue(new ViewModelEvent(type, payload)));
    }

    /** An active chat's notifications are taken down. */
    public void setChatActive(Activity activity, boolean active) {
        if (active) {
            // The notification id is chatId cast to int, which keeps only its low 32 bits; when
            // active is false, nothing happens.
            NotificationManagerCompat.from(activity).cancel((int) chatId);
        }
    }

    public LiveData<MessageUpdate> getMessages() {
        return messages;
    }

    public LiveData<ViewModelEvent> getEvents() {
        return events;
    }

    public LiveData<String> getDraftText() {
        return draftText;
    }

    public LiveData<ChatMessage> getReplyMessage() {
        return replyMessage;
    }

    public LiveData<List<SearchResult>> getSuggestions() {
        return suggestions;
    }

    public String getTitle() {
        return chat == null ? null : chat.name;
    }

    public String getSubtitle(Context context) {
        // Formats the member count into the msg_members string resource.
        return chat == null ? null : context.getString(R.string.msg_members, chat.members);
    }

    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.ic_chat);
    }

    public boolean canSendMessages() {
        // Sending needs a loaded chat that the user has joined and that is not read-only.
        return chat != null && chat.subscribed && !chat.readOnly;
    }

    public boolean canSubscribe() {
        return chat != null && !chat.subscribed;
    }

    public void subscribe() {
        executor.execute(() -> {
            boolean done;
            try {
                // Joining returns the updated chat, which is stored in the account manager and
                // then, on the main thread, in chat.
                ChatDialog joined = repository.subscribe(chatId);
                accountManager.putChat(joined);
                mainHandler.post(() -> chat = joined);
                done = true;
            } catch (IOException e) {
                done = false;
            }
            // The payload is the Boolean result; UPDATE_CONTROL_STATE below is posted whether
            // joining succeeded or failed.
            postEvent(ViewModelEvent.Type.UPDATE_SUBSCRIBE_STATE, done);
            if (done) {
                // Joining counts the user among the members the toolbar shows.
                postEvent(ViewModelEvent.Type.UPDATE_TOOLBAR, null);
            }
            postEvent(ViewModelEvent.Type.UPDATE_CONTROL_STATE, null);
        });
    }

    /** The oldest unread loaded message, or -1. */
    public long getUnreadMessageId() {
        long id = -1;
        // Because loaded runs newest to oldest and each unread match overwrites id, the last
        // match, the oldest, wins: for ids [9 unread, 8 unread, 7 read] the result is 8.
        for (ChatMessage message : loaded) {
            if (!message.isRead()) {
                id = message.getId();
            }
        }
        return id;
    }

    /** Marks everything up to the newest loaded message read on the server. */
    public void markMessagesRead() {
        if (getUnreadMessageId() == -1) {
            return;
        }
        // loaded cannot be empty here, because an unread id was just found in it; the newest id is
        // taken on the main thread before the background call.
        long newest = loaded.get(0).getId();
        executor.execute(() -> {
            try {
                repository.markRead(chatId, newest);
                postEvent(ViewModelEvent.Type.MESSAGE_SEEN, null);
            } catch (IOException e) {
                // Stays unread; the next load asks again.
            }
        });
    }

    /** Keeps the draft and offers the names of the chat's authors for a word started with '@'. */
    public void setDraftText(String text) {
        draftText.setValue(text);
        String word = lastWord(text);
        List<SearchResult> found = new ArrayList<>();
        // For "hi @jo", the word is "@jo" and authors starting with "jo" are offered. Matching is
        // case-sensitive, and a bare "@" matches every author. A word without a leading '@' sets
        // an empty list, which clears the suggestions.
        if (word.startsWith("@")) {
            // A LinkedHashSet drops repeated authors and keeps the order of first appearance,
            // newest message first.
            Set<String> names = new LinkedHashSet<>();
            for (ChatMessage message : loaded) {
                if (message.getAuthor().startsWith(word.substring(1))) {
                    names.add(message.getAuthor());
                }
            }
            for (String name : names) {
                found.add(new SearchResult(name));
            }
        }
        suggestions.setValue(found);
    }

    private static String lastWord(String text) {
        // lastIndexOf returns -1 when there is no space, so the whole text is the last word.
        return text.substring(text.lastIndexOf(' ') + 1);
    }

    public void selectSuggestion(SearchResult result) {
        String text = draftText.getValue();
        // Replaces the last word: "hi @jo" with the name "john" becomes "hi @john ". The trailing
        // space makes the next last word empty, so the suggestions clear.
        setDraftText(text.substring(0, text.length() - lastWord(text).length()) + "@" + result.name + " ");
    }

    /**
     * Sends the draft as a reply to the reply target, and each picked file as a message of its
     * own; the draft, reply target and files are cleared at once.
     */
    public void sendMessage() {
        // Whitespace-only text counts as empty, so with no files picked nothing is sent and
        // nothing is cleared.
        String text = draftText.getValue().trim();
        ChatMessage reply = replyMessage.getValue();
        List<PendingAttachment> files = new ArrayList<>(attachments.values());
        if (text.isEmpty() && files.isEmpty()) {
            return;
        }
        // Draft, reply target and files are cleared before any server call, and nothing restores
        // them if sending fails.
        attachments.clear();
        setDraftText("");
        replyMessage.setValue(null);
        long replyId = reply == null ? -1 : reply.getId();
        // Makes room for the new messages in the reload: with 40 loaded, 2 files and text, 43 are
        // fetched.
        int count = Math.max(PAGE_SIZE, loaded.size() + files.size() + 1);
        executor.execute(() -> {
            try {
                for (PendingAttachment file : files) {
                    // Each file is uploaded, then sent as its own message with empty text and no
                    // reply id; only the text message carries the reply target.
                    repository.send(chatId, accountManager.getLogin(), "", -1, repository.upload(chatId, file.getName(), file.read()));
                    postEvent(ViewModelEvent.Type.ATTACHMENT, null);
                }
                if (!text.isEmpty()) {
                    repository.send(chatId, accountManager.getLogin(), text, replyId, null);
                }
            } catch (MessageRepository.ServerException e) {
                postEvent(ViewModelEvent.Type.FILE_UPLOAD_ERROR, e.code);
            } catch (IOException e) {
                postEvent(ViewModelEvent.Type.FILE_UPLOAD_ERROR, 0);
            }
            // The reload runs after success and after failure, so the list shows whatever did
            // reach the server.
            loadNewest(count);
        });
    }

    public void clearReplyMessage() {
        replyMessage.setValue(null);
    }

    public void setReplyMessage(ChatMessage message) {
        replyMessage.setValue(message);
    }

    public void forwardMessage(long messageId) {
        int count = Math.max(PAGE_SIZE, loaded.size() + 1);
        executor.execute(() -> {
            try {
                repository.forward(chatId, messageId);
            } catch (IOException e) {
                // Nothing forwarded; the list stays as it is.
            }
            loadNewest(count);
        });
    }

    public void sendSharedText(String text) {
        // Replaces the draft and sends it together with any files already picked and the current
        // reply target.
        setDraftText(text);
        sendMessage();
    }

    public void sendSharedFile(Uri uri) {
        // Adds the file and sends at once, so the current draft text goes out with it.
        addAttachment(uri, PendingAttachment.from(getApplication(), uri));
        sendMessage();
    }

    public void addPhoto(Uri uri) {
        addAttachment(uri, PendingAttachment.from(getApplication(), uri));
    }

    public void addAttachment(Uri uri, PendingAttachment attachment) {
        attachments.put(uri, attachment);
    }

    @Override
    protected void onCleared() {
        // shutdown lets tasks already queued finish and accepts no new ones; results they post
        // still reach the main thread.
        executor.shutdown();
    }
}
