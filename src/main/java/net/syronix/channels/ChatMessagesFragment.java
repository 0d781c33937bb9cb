/*
 * Runs the message screen for one chat: it pages the message list into a reversed RecyclerView and
 * handles the input bar, attachments, replies, message menus and joining the chat.
 * ChatMessagesViewModel owns the data; its LiveData streams feed the adapter, draft, reply bar and
 * suggestions, and its one-off events trigger toolbar, control and refresh updates. The paging
 * callbacks report loading state, the first loaded list and each later page. An adapter data
 * observer sends every insertion to the new-message and pending-scroll logic. Arguments fill the
 * pending forward, scroll and share fields, and onFirstPageLoaded consumes each of them once.
 */
package net.syronix.channels;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.syronix.channels.paging.ChatMessagesRecyclerView;

import unnamed.AccountManager;
import unnamed.AccountsChecker;
import unnamed.Analytics;
import unnamed.AttachmentOpener;
import unnamed.AttachmentResolver;
import unnamed.ChatIdArguments;
import unnamed.ChatNavigator;
import net.syronix.metatrader4pro.R;
import unnamed.DialogArguments;
import unnamed.DialogNavigator;
import unnamed.InfoDialog;
import unnamed.Logger;
import unnamed.MessageActionMenu;
import unnamed.MessageInfoDialog;
import unnamed.MessageRepository;
import unnamed.MessageUpdate;
import unnamed.MenuItem;
import unnamed.MessageMenuItem;
import unnamed.MessagesAdapter;
import unnamed.MenuCallback;
import unnamed.PagingCallbacks;
import unnamed.PendingAttachment;
import unnamed.PermissionChecker;
import unnamed.PhotoPicker;
import unnamed.PickImagesContract;
import unnamed.PickImagesRequest;
import unnamed.Preferences;
import unnamed.ChatMessage;
import unnamed.ReplyBar;
import unnamed.ScrollUtils;
import unnamed.SearchResult;
import unnamed.SessionTracker;
import unnamed.SubscribeDialog;
import unnamed.SubscriptionChecker;
import unnamed.SuggestionsAdapter;
import unnamed.SwipeToReplyCallback;
import unnamed.TextLinkHelper;
import unnamed.InsetsAnimation;
import unnamed.UnreadIndicator;
import unnamed.ViewUtils;
import unnamed.IntentFactory;
import unnamed.LinkOpener;
import unnamed.ChatHeader;
import unnamed.AttachTypeDialog;
import unnamed.MessageTextWatcher;
import unnamed.Scheduler;
import unnamed.ChatUsersRepository;
import unnamed.AccountsStore;
import unnamed.HttpClient;
import unnamed.ChatDialogs;
import unnamed.Config;
import unnamed.Toaster;
import unnamed.AuthProvider;
import unnamed.ResourceHelper;
import unnamed.ChartTask;
import unnamed.Utils;
import unnamed.FileHelper;

public class ChatMessagesFragment extends HiltChatMessagesFragment {

    static final String TAG = "Chat";
    /**
     * Bundle keys read by readArguments; the id keys default to -1 when absent.
     */
    private static final String ARG_CHAT_ID = "chat_id";
    private static final String ARG_FORWARD_MESSAGE = "forward_message_id";
    private static final String ARG_SCROLL_TO_MESSAGE_ID = "scroll_to_message_id";
    private static final String ARG_SHARE_TEXT = "share_text";
    private static final String ARG_SHARE_FILE_URI = "share_file_uri";
    /**
     * Kept from onCreateView so the header, keyboard checks, unread indicator and reply bar can
     * work against the whole layout.
     */
    private View rootView;
    private LinearProgressIndicator progressIndicator;
    private EditText messageInput;
    private ImageButton sendButton;
    private ImageButton attachButton;
    private RecyclerView suggestionsView;
    private ReplyBar replyBar;
    private UnreadIndicator unreadIndicator;
    private View loadingView;
    private LinearLayout inputContainer;
    private LinearLayout emptyStateView;
    private RelativeLayout joinButton;
    private View joinProgress;
    /**
     * Set from the arguments; sendSharedContent sends it at most once and then nulls both shared
     * fields.
     */
    private String sharedText;
    private Uri sharedFileUri;
    /**
     * Camera output target, stored at launch time because the TakePicture result only reports
     * success, not the Uri.
     */
    private Uri pendingPhotoUri;
    private long chatId;
    /**
     * Each of these ids uses -1 for "nothing pending".
     */
    private long forwardMessageId = -1;
    /**
     * Comes from the arguments and is handed over to pendingHighlightId by applyPendingScroll
     * after the first load.
     */
    private long pendingScrollMessageId = -1;
    /**
     * Stays set across page loads until scrollToHighlightedMessage finds the message in the
     * adapter.
     */
    private long pendingHighlightId = -1;
    /**
     * Set only when scrollToMessageWithHighlight could not find its target; onMessagesInserted
     * retries it after each non-top insert.
     */
    private long pendingSelectId = -1;
    private SubscribeDialog subscribeDialog;

    private ChatMessagesViewModel viewModel;
    private MessageMenuViewModel messageMenuViewModel;
    private ChatMessagesRecyclerView messagesView;
    private ChatMessagesLayoutManager layoutManager;
    private MessagesAdapter messagesAdapter;
    private SuggestionsAdapter suggestionsAdapter;
    private ChatHeader chatHeader;
    private PagingCallbacks pagingCallbacks;

    /**
     * Collaborators used throughout the fragment; none of them is assigned in this class.
     */
    AccountManager accountManager;
    SessionTracker sessionTracker;
    Preferences preferences;
    Logger logger;
    PermissionChecker permissionChecker;
    AccountsChecker accountsChecker;
    SubscriptionChecker subscriptionChecker;
    Analytics analytics;
    DialogNavigator dialogNavigator;
    AttachmentResolver attachmentResolver;
    MessageRepository messageRepository;
    DownloadDispatcher downloadDispatcher;
    AttachmentOpener attachmentOpener;
    LinkOpener linkOpener;
    ChatNavigator chatNavigator;
    NotificationsBase notifications;
    Scheduler scheduler;
    ChatUsersRepository chatUsersRepository;
    AccountsStore accountsStore;
    HttpClient httpClient;
    ChatDialogs chatDialogs;
    Config config;
    Toaster toaster;
    AuthProvider authProvider;
    ResourceHelper resourceHelper;
    ChartTask chartTask;
    Utils utils;
    FileHelper fileHelper;

    /**
     * The launchers are registered as field initializers because the Activity Result API requires
     * registration before the fragment reaches STARTED; each result goes to the matching on...
     * handler below.
     */
    private final ActivityResultLauncher<Uri> takePhotoLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), result -> onPhotoTaken(result));
    private final ActivityResultLauncher<PickImagesRequest> pickImagesLauncher = registerForActivityResult(new PickImagesContract(5), uris -> onImagesPicked(uris));
    private final ActivityResultLauncher<Intent> pickFileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onFilePicked(result));
    private final ActivityResultLauncher<String[]> permissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> onPermissionsResult(result));

    /**
     * Shows the loading view; it is posted with a 200 ms delay so quick
     * loads never flash it, and every path that finishes loading removes it first.
     */
    private final Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            showView(loadingView);
        }
    };
    /**
     * Posted by onLoadingChanged with a 100 ms delay and removed when loading ends, so the
     * progress bar fades in over 150 ms only for loads that take longer.
     */
    private final Runnable showProgressRunnable = new Runnable() {
        @Override
        public void run() {
            ViewUtils.fadeIn(progressIndicator, 150);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returns the inflated layout and keeps it in rootView.
        return rootView = inflater.inflate(R.layout.fragment_chat_messages, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter makes the destroyed RecyclerView let go of the adapter, which the
        // fragment keeps in a field until setupRecyclerView replaces it.
        messagesView.setAdapter(null);
        // viewModel is only null if the view is destroyed before setupViewModels ran.
        if (viewModel != null) {
            // Counterpart to setChatActive(true) in the non-subscription branch of updateToolbar.
            viewModel.setChatActive(getActivity(), false);
        }
        // In dual pane the header is shown by updateToolbar, so it is hidden again when this view
        // goes away.
        if (accountsChecker.isDualPane()) {
            if (chatHeader != null) {
                chatHeader.setState(ChatHeader.Visibility.HIDDEN);
            }
        }
        sessionTracker.release();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    /**
     * Order matters: arguments give chatId before the view models are set up, the view models must
     * exist before bindViews (updateControls reads them), and messagesView must be bound before
     * applyInsetsAnimations and swipe-to-reply attach to it.
     */
    private void setupViews() {
        initView();
        readArguments();
        setupViewModels();
        updateToolbar();
        bindViews();
        applyInsetsAnimations();
        initSwipeToReplyIfAvailable();
        requestMissingPermissions();
    }

    /**
     * With no arguments, chatId stays at its default of 0 and the pending ids keep -1.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            chatId = args.getLong(ARG_CHAT_ID);
            forwardMessageId = args.getLong(ARG_FORWARD_MESSAGE, -1);
            pendingScrollMessageId = args.getLong(ARG_SCROLL_TO_MESSAGE_ID, -1);
            sharedText = args.getString(ARG_SHARE_TEXT);
            sharedFileUri = (Uri) args.getParcelable(ARG_SHARE_FILE_URI);
        }
    }

    private void setupViewModels() {
        // Scoped to this fragment, so the same view model instance survives view recreation and
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(ChatMessagesViewModel.class);
        // The chat id is set before any observer is attached, so the first values already belong
        // to this chat.
        viewModel.setChatId(chatId);
        getLifecycle().addObserver(viewModel);

        // Observing with the view lifecycle removes these observers when the view is destroyed;
        // they only fire once that lifecycle is STARTED, which is after setupViews has bound every
        // view they touch.
        viewModel.getMessages().observe(getViewLifecycleOwner(), update -> onMessagesUpdated(update));
        viewModel.getEvents().observe(getViewLifecycleOwner(), event -> onViewModelEvent(event));
        viewModel.getDraftText().observe(getViewLifecycleOwner(), text -> onTextDraftChanged(text));
        viewModel.getReplyMessage().observe(getViewLifecycleOwner(), message -> onReplyMessageChanged(message));
        viewModel.getSuggestions().observe(getViewLifecycleOwner(), messages -> onSuggestionsChanged(messages));

        messageMenuViewModel = new ViewModelProvider(this).get(MessageMenuViewModel.class);
    }

    /**
     * Called at setup and again on each UPDATE_TOOLBAR event; in the subscription branch each call
     * builds a new ChatHeader.
     */
    private void updateToolbar() {
        String chatTitle = viewModel.getTitle();
        String chatSubtitle = viewModel.getSubtitle(requireContext());

        if (subscriptionChecker.isEnabled()) {
            // The header container id depends on the pane mode, and the header is shown right away
            // only in dual pane.
            chatHeader = new ChatHeader(requireActivity(), requireContext(), rootView,
                    accountsChecker.isDualPane() ? R.id.header_container_tablet : R.id.header_container)
                    .setIcon(viewModel.getIcon(requireContext()))
                    .setTitle(chatTitle)
                    .setSubtitle(chatSubtitle)
                    .setOnBackListener(() -> onBackClicked())
                    .setOnTitleClickListener(() -> openMembersOrSubscribe());
            if (accountsChecker.isDualPane()) {
                chatHeader.show();
            }
        } else {
            // Without the subscription header, the chat is marked active here and the activity
            // title is used, with a generic title when the chat has none.
            viewModel.setChatActive(requireActivity(), true);
            if (!TextUtils.isEmpty(chatTitle)) {
                setTitle(chatTitle);
                setSubtitle(chatSubtitle);
            } else {
                setTitle(R.string.msg_chat);
            }
        }
    }

    /**
     * updateControls needs joinProgress, joinButton and inputContainer assigned first, and
     * setupRecyclerView needs unreadIndicator for its scroll listener.
     */
    private void bindViews() {
        messageInput = (EditText) findView(R.id.message_input);
        messageInput.addTextChangedListener(new MessageTextWatcher(this));

        sendButton = (ImageButton) findView(R.id.send_button);
        sendButton.setOnClickListener(v -> onSendClicked(v));
        attachButton = (ImageButton) findView(R.id.attach_button);
        attachButton.setOnClickListener(v -> onAttachClicked(v));
        loadingView = findView(R.id.loading);
        progressIndicator = (LinearProgressIndicator) findView(R.id.progress);
        inputContainer = (LinearLayout) findView(R.id.input_panel);
        emptyStateView = (LinearLayout) findView(R.id.empty_view);

        joinProgress = findView(R.id.search_panel);
        joinButton = (RelativeLayout) findView(R.id.close_search);
        joinButton.setOnClickListener(v -> onJoinClicked(v));
        // Sets the first visibility of the input panel and join button from the view model's
        // current permissions.
        updateControls();
        unreadIndicator = new UnreadIndicator(requireContext(), rootView)
                .setOnClickListener(() -> scrollToReturnPosition());
        replyBar = new ReplyBar(requireContext(), rootView, accountManager)
                .setOnCloseListener(() -> onReplyClosed());
        setupRecyclerView();
    }

    /**
     * The layout manager is reversed, so adapter position 0 sits at the bottom; the code below
     * treats inserts at 0 as new messages.
     */
    private void setupRecyclerView() {
        messagesView = (ChatMessagesRecyclerView) findView(R.id.messages_list);
        layoutManager = new ChatMessagesLayoutManager(messagesView.getContext());
        messagesView.setLayoutManager(layoutManager);
        messagesAdapter = new MessagesAdapter(chatId, accountManager, notifications,
                sessionTracker, permissionChecker, downloadDispatcher, attachmentResolver,
                messageRepository)
                .setOnLinkClickListener(message -> onLinkClicked(message))
                .setOnReplyClickListener(message -> onReplyRequested(message))
                .setOnAttachmentClickListener(attachment -> onAttachmentClicked(attachment))
                .setOnMessageLongClickListener(message -> onMessageLongPressed(message));
        // The loading listener drives the progress bar, the refresh listener runs the one-time
        // first-load work, and the loaded listener handles each later page.
        pagingCallbacks = new PagingCallbacks()
                .setOnLoadingListener(loading -> onLoadingChanged(loading))
                .setOnRefreshListener(() -> onFirstPageLoaded())
                .setOnLoadedListener(hasItems -> onPageLoaded(hasItems));
        messagesAdapter.addLoadStateListener(pagingCallbacks);
        messagesView.setAdapter(messagesAdapter);
        // Every insertion is routed to onMessagesInserted, which handles new messages arriving at the
        // top and completes pending scroll-to-message requests after pages load.
        messagesAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onMessagesInserted(positionStart, itemCount);
            }
        });
        // The loading view appears only if nothing has loaded within 200 ms; every path that ends
        // loading removes this callback.
        messagesView.postDelayed(showLoadingRunnable, 200);

        suggestionsView = (RecyclerView) findView(R.id.suggestions_list);
        suggestionsAdapter = new SuggestionsAdapter()
                .setOnItemClickListener(result -> onSearchResultSelected(result));
        suggestionsView.setAdapter(suggestionsAdapter);

        // Position 0 is the newest message, so any first visible position above 0 means the user
        // has scrolled away from the bottom and the indicator is shown.
        messagesView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisible = layoutManager.getFirstVisiblePosition();
                unreadIndicator.setVisible(firstVisible > 0);
                unreadIndicator.onPositionChanged(firstVisible);
                unreadIndicator.updateCounter(firstVisible);
            }
        });
    }

    /**
     * Also re-enables the join button that onJoinClicked disabled; this is the only place that
     * makes it clickable again.
     */
    private void updateControls() {
        hideView(joinProgress);
        setVisible(inputContainer, viewModel.canSendMessages());
        setVisible(joinButton, viewModel.canSubscribe());
        joinButton.setClickable(true);
    }

    /**
     * Storage write is requested only below API 33 and notifications only from API 33, so at most
     * one permission is requested; one for which a rationale should be shown is skipped.
     */
    private void requestMissingPermissions() {
        List<String> permissions = new ArrayList<String>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && !permissionChecker.hasStoragePermission()
                && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Write storage
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !permissionChecker.hasNotificationPermission()
                && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            // Notifications
            permissions.add(Manifest.permission.POST_NOTIFICATIONS);
        }

        // Example: on API 34 without notification permission the array holds just
        // POST_NOTIFICATIONS; with nothing missing, no request is launched.
        if (!permissions.isEmpty()) {
            String[] array = new String[permissions.size()];
            permissionsLauncher.launch(permissions.toArray(array));
        }
    }


    /**
     * The scroll is posted so it runs after the list is laid out; messages are marked read even
     * when there is no unread id (-1).
     */
    private void scrollToFirstUnread() {
        long messageId = viewModel.getUnreadMessageId();
        if (messageId != -1) {
            messagesAdapter.setUnreadMessageId(messageId);
            messagesView.post(() -> scrollToMessageId(messageId));
        }
        viewModel.markMessagesRead();
    }

    /**
     * A position of -1 means the message is not in the adapter and nothing happens.
     */
    private void scrollToMessageId(long messageId) {
        int position = messagesAdapter.findPosition(messageId);
        if (position != -1) {
            if (!layoutManager.isPositionVisible(position)) {
                // The list only scrolls when the message is not fully visible.
                ScrollUtils.scrollToPosition(messagesView, position);
            }
            // Rebinding the row lets it show the unread marker set just before.
            messagesAdapter.notifyItemChanged(position);
            if (position > 0) {
                // In the reversed list the position is the number of newer items below the
                // message, e.g. position 3 sets the counter to 3; position 0 leaves it unchanged.
                unreadIndicator.setUnreadCount(position);
            }
        }
    }

    /**
     * Checked once at view setup, so a later change in canSendMessages does not add or remove
     * swipe-to-reply until the view is recreated.
     */
    private void initSwipeToReplyIfAvailable() {
        if (viewModel.canSendMessages()) {
            initSwipeToReply();
        }
    }

    private void initSwipeToReply() {
        SwipeToReplyCallback callback
                = new SwipeToReplyCallback(getContext(), pos -> onMessageSwiped(pos));
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(messagesView);
    }

    /**
     * Runs only in single-pane mode, and needs messagesView and unreadIndicator to exist, which
     * bindViews ensures earlier in setupViews.
     */
    private void applyInsetsAnimations() {
        if (!accountsChecker.isDualPane()) {
            View header = findView(R.id.header);
            ViewCompat.setWindowInsetsAnimationCallback(header, new InsetsAnimation(header, WindowInsetsCompat.Type.systemBars(),
                    WindowInsetsCompat.Type.ime(), 1));
            for (View view : Arrays.asList(
                    messagesView, unreadIndicator.getView(),
                    loadingView, emptyStateView)) {
                // The loading and empty views get half the factor that the list and unread
                // indicator get.
                float factor = view.equals(loadingView) || view.equals(emptyStateView) ? 0.5F : 1.0F;
                ViewCompat.setWindowInsetsAnimationCallback(view, new InsetsAnimation(
                        view, WindowInsetsCompat.Type.systemBars(), WindowInsetsCompat.Type.ime(), 0, factor));
            }
        }
    }
    private void onMessageSwiped(int pos) {
        viewModel.setReplyMessage(messagesAdapter.getMessage(pos));
    }

    /**
     * Error code -11 picks the upload-limit message; any other code shows the generic upload
     * error.
     */
    private void showFileUploadError(int code) {
        int text = code == -11 ? R.string.msg_upload_error_limit : R.string.msg_upload_error;
        showError(text);
    }

    /**
     * With items the empty check waits until after layout; without, loading ends right away and
     * the empty view shows only for a list with no items.
     */
    private void onPageLoaded(Boolean hasItems) {
        if (hasItems) {
            messagesView.post(() -> refreshEmptyState());
        } else {
            messagesView.removeCallbacks(showLoadingRunnable);
            hideView(loadingView);
            setVisible(emptyStateView, messagesAdapter.getItemCount() == 0);
        }
    }

    private void onSearchResultSelected(SearchResult result) {
        viewModel.selectSuggestion(result);
    }

    private void onLinkClicked(String message) {
        linkOpener.open(requireContext(), message);
    }

    private void onAttachmentClicked(MessageAttachment attachment) {
        attachmentOpener.open(attachmentResolver.resolve(attachment));
    }

    /**
     * A short loading phase removes the pending runnable before it fires, so the bar never
     * appears; fadeOut runs in either case.
     */
    private void onLoadingChanged(Boolean state) {
        if (state) {
            progressIndicator.postDelayed(showProgressRunnable, 100);
        } else {
            progressIndicator.removeCallbacks(showProgressRunnable);
            ViewUtils.fadeOut(progressIndicator, 200);
        }
    }

    private void onBackClicked() {
        dialogNavigator.navigateUp();
    }

    private void onMessagesUpdated(MessageUpdate update) {
        // The adapter receives the data with the view lifecycle, not the fragment lifecycle.
        messagesAdapter.submitData(getViewLifecycleOwner().getLifecycle(), update);
    }

    /**
     * Event types not listed here are ignored; the payload casts expect a Boolean for delete and
     * subscribe results and an Integer for upload errors.
     */
    private void onViewModelEvent(ViewModelEvent event) {
        switch (event.type) {
            case UPDATE_TOOLBAR:
                updateToolbar();
                break;
            case UPDATE_CONTROL_STATE:
                updateControls();
                break;
            case UPDATE_MESSAGES:
                // The empty view is set from the count before the refresh has delivered new data.
                viewModel.refresh();
                setVisible(emptyStateView, messagesAdapter.getItemCount() == 0);
                break;
            case MESSAGE_DELETE:
                onMessageDeleted((Boolean) event.payload);
                break;
            case MESSAGE_SEEN:
            case ATTACHMENT:
            case CHAT_USER:
            case ENRICH_IMAGE:
                // These updates only trigger a refresh when the list already has items.
                if (messagesAdapter.getItemCount() > 0) {
                    viewModel.refresh();
                }
                break;
            case LOADING:
                showView(loadingView);
                break;
            case FILE_UPLOAD_ERROR:
                showFileUploadError((Integer) event.payload);
                break;
            case CHAT_DELETE:
                onChatDeleted((Boolean) event.payload);
                break;
            case UPDATE_SUBSCRIBE_STATE:
                showSubscribeState((Boolean) event.payload);
                break;
        }
    }

    private void onMessageDeleted(boolean messageDeleted) {
        if (messageDeleted) {
            viewModel.refresh();
        }
    }

    private void showSubscribeState(boolean isSuccess) {
        int message = isSuccess ? R.string.msg_subscribe_success : R.string.msg_subscribe_error;
        Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * A successful delete navigates up only in single pane; a failure shows a dialog naming the
     * chat.
     */
    private void onChatDeleted(boolean isDeleted) {
        if (isDeleted) {
            if (!accountsChecker.isDualPane()) {
                dialogNavigator.navigateUp();
            }
        } else {
            Object chatDialog = accountManager.getChat(chatId);
            showChatDeletedDialog(chatDialog);
        }
    }

    private void showChatDeletedDialog(Object chat) {
        InfoDialog infoDialog = new InfoDialog()
                .setIcon(R.drawable.ic_warning, R.color.msg_warning_tint);
        // Any value that is not a ChatDialog, null included, gives the "??" placeholder.
        String title = chat instanceof ChatDialog ? ((ChatDialog)chat).name : "??";
        infoDialog.setMessage(getString(R.string.msg_chat_delete_error, title))
                .setButton(getString(R.string.msg_ok), view -> dismissInfoDialog(infoDialog, view));
        infoDialog.show(getParentFragmentManager(), null);
    }

    private static void dismissInfoDialog(InfoDialog infoDialog, View view) {
        infoDialog.dismiss();
    }

    /**
     * A non-null message opens the keyboard for the reply, and null clears the reply bar.
     */
    private void onReplyMessageChanged(ChatMessage message) {
        boolean replyClicked = message != null;
        if (replyClicked) {
            TextLinkHelper.showKeyboard(requireContext(), messageInput);
        }
        replyBar.setMessage(message);
    }

    private void onSuggestionsChanged(List<SearchResult> searchResults) {
        suggestionsAdapter.submitList(searchResults);
        // The suggestions list is hidden for both a null list and an empty one.
        setVisible(suggestionsView, searchResults != null && !searchResults.isEmpty());
    }

    /**
     * Static entry for text edits made in the input; the value goes to the view model and comes
     * back through getDraftText.
     */
    public static void updateDraft(ChatMessagesFragment fragment, String text) {
        fragment.onTextDraftChangedFromView(text);
    }

    private void onTextDraftChanged(String text) {
        // The equality check stops that round trip from calling setText on unchanged text, which
        // would reset the cursor and notify the text watcher again.
        if (!Objects.equals(text, messageInput.getText().toString())) {
            messageInput.setText(text);
        }
    }

    private void onTextDraftChangedFromView(String text) {
        viewModel.setDraftText(text);
    }

    private void onSendClicked(View view) {
        // The animation captures the current text right away, before sendMessage runs.
        animateSentText();
        viewModel.sendMessage();
    }

    private void onAttachClicked(View view) {
        showAttachMenu();
    }

    private void onJoinClicked(View view) {
        // The button stays disabled until updateControls runs again.
        showView(joinProgress);
        joinButton.setClickable(false);
        viewModel.subscribe();
    }

    private void scrollToReturnPosition() {
        int lastPosition = unreadIndicator.getReturnPosition();
        // -1 means no return position was set, which falls back to position 0, the newest message.
        lastPosition = lastPosition != -1 ? lastPosition : 0;
        ScrollUtils.scrollToPosition(messagesView, lastPosition);
    }

    private void onReplyClosed() {
        viewModel.clearReplyMessage();
    }

    private void refreshEmptyState() {
        if (messagesAdapter.getItemCount() > 0) {
            messagesView.removeCallbacks(showLoadingRunnable);
            hideView(loadingView);
            // Inside this branch the count is positive, so the empty view always ends up hidden.
            setVisible(emptyStateView, messagesAdapter.getItemCount() == 0);
        }
    }

    private void onMessagesInserted(int positionStart, int itemCount) {
        // Insertions during the initial load are ignored; onFirstPageLoaded deals with that state
        // once the list has loaded.
        if (!pagingCallbacks.isLoaded()) {
            return;
        }
        // In the reversed list an insert at 0 means new messages; other inserts are older pages,
        // which can complete a pending select first and a pending highlight otherwise.
        boolean isTopInserted = positionStart == 0;

        if (isTopInserted) {
            handleNewMessages(itemCount);
        } else if (pendingSelectId != -1) {
            scrollToMessageWithHighlight(pendingSelectId);
        } else if (pendingHighlightId != -1) {
            scrollToHighlightedMessage();
        }
    }

    /**
     * Only the inserted range 0..itemCount-1 is checked; if every new message is already read, the
     * list jumps to the bottom.
     */
    private void handleNewMessages(int itemCount) {
        boolean markedAsSeen = true;
        for (int i = 0; i < itemCount; i++) {
            ChatMessage message = messagesAdapter.getMessage(i);
            if (message != null && !message.isRead()) {
                markedAsSeen = false;
            }
        }

        if (markedAsSeen) {
            ScrollUtils.scrollToPosition(messagesView, 0);
        } else {
            // Only when scrolled away: the new messages are added to the counter and the oldest
            // unread one gets the marker, e.g. 2 new with a counter of 3 gives 5 and marks
            // position 4.
            if (layoutManager.getFirstVisiblePosition() > 0) {
                // Updates unread indicator
                int unread = itemCount + unreadIndicator.getUnreadCount();
                unreadIndicator.setUnreadCount(unread);
                int lastPosition = unread - 1;
                ChatMessage record = messagesAdapter.getMessage(lastPosition);
                if (record != null) {
                    messagesAdapter.setUnreadMessageId(record.getId());
                    messagesAdapter.notifyItemChanged(lastPosition);
                }
            }
            // The list follows new messages only while the view is within the first two positions
            // and messagesView allows it.
            if (layoutManager.getFirstVisiblePosition() < 2 && messagesView.canFollowNewMessages()) {
                ScrollUtils.scrollToPosition(messagesView, 0);
            }
        }
        // Runs in every case, so the new messages count as read once this method handles them.
        viewModel.markMessagesRead();
    }

    /**
     * A missing message makes the progress bar visible and loads another page; the resulting
     * insert calls this method again through onMessagesInserted.
     */
    private void scrollToHighlightedMessage() {
        if (pendingHighlightId != -1) {
            int messagePosition = messagesAdapter.findPosition(pendingHighlightId);
            if (messagePosition == -1) {
                progressIndicator.setAlpha(1.0F);
                messagesAdapter.loadMore();
            } else {
                ViewUtils.hide(progressIndicator);
                // Moves one past the message, unless that would pass the last item, then scrolls
                // with the view height as offset.
                int adjustedPosition = messagePosition + 1 < messagesAdapter.getItemCount() ?
                        messagePosition + 1 : messagePosition;
                // Example: with 50 items, a message at 10 scrolls to 11, and one at 49 stays at
                // 49, with the view height as offset.
                layoutManager.scrollToPositionWithOffset(adjustedPosition, messagesView.getHeight());
                // Don't do it again
                pendingHighlightId = -1;
            }
        }
    }

    private void scrollToMessageWithHighlight(long messageId) {
        int messagePosition = messagesAdapter.findPosition(messageId);
        // Keeps the id pending and loads another page; onMessagesInserted retries after each insert
        // until the message is in the adapter.
        if (messagePosition == -1) {
            progressIndicator.setAlpha(1.0F);
            pendingSelectId = messageId;
            messagesAdapter.loadMore();
        } else {
            ViewUtils.hide(progressIndicator);
            // Visibility is read before any scroll, so animateToPosition knows whether to add its
            // extra smooth scroll.
            boolean isVisible = layoutManager.isLastVisibleAtOrAfter(messagePosition);
            if (!isVisible) {
                layoutManager.scrollToPosition(messagePosition);
            }
            // Posted so the view holder for the new position exists after layout.
            messagesView.post(() -> animateToPosition(isVisible, messagePosition));
            // Don't do it again
            pendingSelectId = -1;
        }
    }

    /**
     * Runs after layout: if the message was not visible it scrolls a further third of the view
     * height, then flashes the row's background for 800 ms when its holder is a message row.
     */
    private void animateToPosition(boolean isVisible, int position) {
        if (!isVisible) {
            messagesView.smoothScrollBy(0, -messagesView.getHeight() / 3);
        }
        RecyclerView.ViewHolder holder = messagesView.findViewHolderForAdapterPosition(position);
        if (holder instanceof MessagesAdapter.MessageViewHolder) {
            ViewUtils.flashBackground(holder.itemView, R.color.msg_highlight_start, R.color.msg_highlight_end,
                    800, true);
        }
    }

    private void showAttachMenu() {
        AttachTypeDialog dialog = new AttachTypeDialog()
                .setOnTypeSelectedListener(type -> onAttachTypeSelected(type));
        // With the keyboard open it is hidden first and the sheet opens 250 ms later; otherwise
        // the sheet opens at once.
        if (TextLinkHelper.isKeyboardVisible(rootView)) {
            TextLinkHelper.hideKeyboard(requireActivity(), rootView);
            rootView.postDelayed(() -> showAttachSheet(dialog), 250);
        } else {
            dialog.show(getChildFragmentManager(), dialog.getTag());
        }
    }

    private void showAttachSheet(AttachTypeDialog dialog) {
        dialog.show(getChildFragmentManager(), dialog.getTag());
    }


    private void onAttachTypeSelected(int type) {
        if (type == R.string.msg_take_photo) {
            Uri image = IntentFactory.createPhotoUri(requireContext());
            // Stored before launch because onPhotoTaken reads it when the result arrives.
            pendingPhotoUri = image;
            takePhotoLauncher.launch(image);
        } else if (type == R.string.msg_gallery) {
            if (PhotoPicker.Companion.isAvailable()) {
                PickImagesRequest request = new PickImagesRequest.Builder()
                        .setMediaType(PhotoPicker.ImageOnly.INSTANCE)
                        .build();
                pickImagesLauncher.launch(request);
            } else {
                Intent pickIntent = IntentFactory.createPickIntent("image/*");
                pickFileLauncher.launch(pickIntent);
            }
        } else {
            Intent pickIntent = IntentFactory.createPickIntent("*/*");
            pickFileLauncher.launch(pickIntent);
        }
    }

    /**
     * On failure nothing is added and only a log entry is written.
     */
    private void onPhotoTaken(boolean success) {
        if (success) {
            viewModel.addPhoto(pendingPhotoUri);
        } else {
            logger.log(TAG, "take photo internal error");
        }
    }

    /**
     * A multi-selection arrives as ClipData and is used instead of getData; a cancelled result or
     * one without data adds nothing.
     */
    private void onFilePicked(ActivityResult result) {
        Uri uri;
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    uri = data.getClipData().getItemAt(i).getUri();
                    PendingAttachment attachment = PendingAttachment.from(requireActivity(), uri);
                    viewModel.addAttachment(uri, attachment);
                }
            } else if (data.getData() != null) {
                uri = data.getData();
                PendingAttachment attachment = PendingAttachment.from(requireActivity(), uri);
                viewModel.addAttachment(uri, attachment);
            }
        }
    }

    private void onImagesPicked(List<Uri> uris) {
        // A null list, e.g. when the picker is dismissed, adds nothing.
        if (uris != null) {
            for (Uri uri : uris) {
                PendingAttachment attachment = PendingAttachment.from(requireActivity(), uri);
                viewModel.addAttachment(uri, attachment);
            }
        }
    }

    private void showMessageDetails(ChatMessage message) {
        MessageInfoDialog dialog = new MessageInfoDialog()
                .setMessage(message);
        dialog.show(getChildFragmentManager(), dialog.getTag());
    }

    private void onPermissionsResult(Map<String, Boolean> result) {
    }

    /**
     * With subscriptions enabled the title opens a subscribe dialog kept in subscribeDialog;
     * otherwise it navigates to chat info, using the tablet destination in dual pane.
     */
    private void openMembersOrSubscribe() {
        if (subscriptionChecker.isEnabled()) {
            subscribeDialog = new SubscribeDialog();
            subscribeDialog.setChatId(chatId);
            subscribeDialog.show(getChildFragmentManager(), subscribeDialog.getTag());
        } else {
            int destinationId = accountsChecker.isDualPane() ?
                    R.id.nav_chat_info_tablet :
                    R.id.nav_chat_info;
            DialogArguments args = new ChatIdArguments(chatId);
            dialogNavigator.navigate(destinationId, R.id.nav_chat_messages, args.getArguments());
        }
    }

    private void onMessageLongPressed(ChatMessage message) {
        // The position comes from accountManager, not the adapter, and the menu opens only when
        // that row has a bound holder and an anchor view.
        long position = accountManager.findMessagePosition(message.getId());
        if (position != -1) {
            RecyclerView.ViewHolder holder = messagesView.findViewHolderForAdapterPosition((int) position);
            if (holder != null) {
                View v = messagesAdapter.getAnchorView((int) position);
                if (v != null) {
                    showMessageMenu(message, holder.itemView, v);
                }
            }
        }
    }

    private void showMessageMenu(ChatMessage message, View holder, View v) {
        MessageActionMenu messageActionMenu = new MessageActionMenu(getActivity(), messageMenuViewModel);
        // The message is looked up again by id when an item is chosen, so a row that moved or was
        // removed meanwhile is handled by position, and an item is ignored once its message is
        // gone.
        messageActionMenu.setCallback(new MenuCallback<MenuItem>() {
            @Override
            public void onItemSelected(MenuItem menuItem) {
                if (menuItem instanceof MessageMenuItem) {
                    long messageId = ((MessageMenuItem) menuItem).getMessageId();
                    int position = messagesAdapter.findPosition(messageId);
                    if (position == -1) {
                        return;
                    }
                    ChatMessage message = messagesAdapter.getMessage(position);
                    if (message == null) {
                        return;
                    }
                    if (menuItem.getId() == R.id.menu_reply) {
                        viewModel.setReplyMessage(message);
                    } else if (menuItem.getId() == R.id.menu_info) {
                        showMessageDetails(message);
                    }
                }
            }
        });
        messageActionMenu.show(holder, v);
        // The menu view model gets the message and chat ids right after the menu is shown.
        messageMenuViewModel.setMessage(message.getId(), chatId);
    }

    /**
     * The tapped message's position becomes the return position, so clicking the unread indicator
     * brings the user back after jumping to the quoted message.
     */
    private void onReplyRequested(ChatMessage message) {
        int messagePosition = messagesAdapter.findPosition(message.getId());
        unreadIndicator.setReturnPosition(messagePosition);
        scrollToMessageWithHighlight(message.getReplyTo().getId());
    }

    private void showMessageInput() {
        sendButton.setClickable(true);
        // The input starts fully transparent so animateIn can bring it back.
        messageInput.setAlpha(0.0F);
        ViewUtils.animateIn(messageInput);
        messageInput.setHint(R.string.msg_message_hint);
    }

    /**
     * The sent text is shown as the hint while the input slides up by its own height for 200 ms;
     * the send button stays disabled until showMessageInput runs.
     */
    private void slideSentTextOut(String previousHint) {
        sendButton.setClickable(false);
        messageInput.setHint(previousHint);
        ViewUtils.slide(messageInput, -messageInput.getHeight(), 200, true,
                () -> showMessageInput());
    }

    private void animateSentText() {
        // Empty input skips the animation; the text is captured now and the slide is posted to the
        // input's queue.
        if (!TextUtils.isEmpty(messageInput.getText())) {
            String previousHint = messageInput.getText().toString();
            messageInput.post(() -> slideSentTextOut(previousHint));
        }
    }

    private void forwardPendingMessage() {
        if (forwardMessageId != -1) {
            viewModel.forwardMessage(forwardMessageId);
        }
        // Cleared in every case, so a forward from the arguments runs at most once.
        forwardMessageId = -1;
    }

    private void sendSharedContent() {
        // Shared text takes precedence, so when both are set the file is not sent.
        if (sharedText != null) {
            viewModel.sendSharedText(sharedText);
        } else if (sharedFileUri != null) {
            viewModel.sendSharedFile(sharedFileUri);
        }
        sharedText = null;
        sharedFileUri = null;
    }

    /**
     * The argument id becomes the pending highlight, so any pages it needs are loaded through the
     * same retry path.
     */
    private void applyPendingScroll() {
        if (pendingScrollMessageId != -1) {
            pendingHighlightId = pendingScrollMessageId;
            scrollToHighlightedMessage();
            pendingScrollMessageId = -1;
        }
    }

    // Runs once the message list has been loaded
    private void onFirstPageLoaded() {
        // The unread scroll runs before the pending scroll, so a requested message overrides the
        // unread position.
        scrollToFirstUnread();
        applyPendingScroll();
        forwardPendingMessage();
        sendSharedContent();
        messagesView.removeCallbacks(showLoadingRunnable);
        hideView(loadingView);
        setVisible(emptyStateView, messagesAdapter.getItemCount() == 0);
    }

}
