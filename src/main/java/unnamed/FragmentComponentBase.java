/*
 * Gathers the fragment-level component's injection entry points in one abstract type: a void
 * inject method per screen or dialog, plus the interfaces a caller may know it by. Hilt makes one
 * FragmentComponent for each fragment, so bindings scoped to it are shared only by that fragment's
 * injections. FragmentEntryPoint lets a fragment reach the activity's view model factories through
 * this component, and GeneratedComponent marks it as a component Hilt's managers hand out. A
 * concrete subclass must implement every abstract method.
 */
package unnamed;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import net.syronix.channels.ChatBannedUsersFragment;
import net.syronix.channels.ChatCreateFragment;
import net.syronix.channels.ChatCreateFragmentNew;
import net.syronix.channels.ChatCropDialog;
import net.syronix.channels.ChatDialogsChannelsInjector;
import net.syronix.channels.ChatDialogsFragmentChannels;
import net.syronix.channels.ChatDialogsFragmentMt5;
import net.syronix.channels.ChatFragmentOld;
import net.syronix.channels.ChatGroupConstructor;
import net.syronix.channels.ChatLoginDialog;
import net.syronix.channels.ChatMessagesFragment;
import net.syronix.channels.ChatPropertiesFragment;
import net.syronix.channels.ChatSearchFragment;
import net.syronix.channels.ChatShareContentFragment;
import net.syronix.channels.LanguageListFragment;
import net.syronix.channels.PopularChannelsFragment;
import net.syronix.channels.PushMessagesFragment;
import net.syronix.metatrader4.ui.accounts.AccountParamsFragment;
import net.syronix.metatrader4.ui.accounts.AccountTypeFragment;
import net.syronix.metatrader4.ui.accounts.AccountsFragment;
import net.syronix.metatrader4.ui.accounts.AllocDemoAccountFragment;
import net.syronix.metatrader4.ui.accounts.BrokerInfoFragment;
import net.syronix.metatrader4.ui.accounts.ChangePasswordFragment;
import net.syronix.metatrader4.ui.accounts.LoginFragment;
import net.syronix.metatrader4.ui.accounts.ServersListFragment;
import net.syronix.metatrader4.ui.charts.ChartWindowsFragment;
import net.syronix.metatrader4.ui.charts.ChartsFragment;
import net.syronix.metatrader4.ui.indicators.IndicatorLevelsFragment;
import net.syronix.metatrader4.ui.indicators.IndicatorParamsFragment;
import net.syronix.metatrader4.ui.indicators.IndicatorsFragment;
import net.syronix.metatrader4.ui.journal.JournalFragment;
import net.syronix.metatrader4.ui.journal.SendDescriptionFragment;
import net.syronix.metatrader4.ui.mail.MailFragment;
import net.syronix.metatrader4.ui.mail.MailListFragment;
import net.syronix.metatrader4.ui.mail.SendMailFragment;
import net.syronix.metatrader4.ui.news.fragments.NewsCategoriesFragment;
import net.syronix.metatrader4.ui.news.fragments.NewsFragment;
import net.syronix.metatrader4.ui.news.fragments.NewsListFragment;
import net.syronix.metatrader4.ui.objects.ObjectAddFragment;
import net.syronix.metatrader4.ui.objects.ObjectInfoFragment;
import net.syronix.metatrader4.ui.objects.ObjectLevelsFragment;
import net.syronix.metatrader4.ui.objects.ObjectsFragment;
import net.syronix.metatrader4.ui.otp.OTPFragment;
import net.syronix.metatrader4.ui.otp.OTPPassword;
import net.syronix.metatrader4.ui.selected.SelectedEditFragment;
import net.syronix.metatrader4.ui.selected.SelectedFragment;
import net.syronix.metatrader4.ui.settings.SettingsFragment;
import net.syronix.metatrader4.ui.symbols.SymbolInfoFragment;
import net.syronix.metatrader4.ui.symbols.SymbolsFoldersFragment;
import net.syronix.metatrader4.ui.symbols.SymbolsFragment;
import net.syronix.metatrader4.ui.trade.OrderFragment;
import net.syronix.metatrader4.ui.trade.OrderSendFragment;

/**
 * The Hilt component of one fragment. A fragment's Hilt base casts it to its injector type and
 * hands the fragment over; view models come from the activity's factory.
 */
public abstract class FragmentComponentBase implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, SymbolsFragmentGeneratedInjector,
        SymbolsFoldersFragmentGeneratedInjector, SymbolInfoFragmentGeneratedInjector, OTPFragmentComponent,
        OTPPasswordComponent, FragmentInjectionComponent {
    public abstract void injectNewsCategoriesFragment(NewsCategoriesFragment fragment);

    /**
     * ChatDialogsFragmentChannels and ChatDialogsFragmentMt5 each get their own method; if one
     * extended the other, calling the base type's method would still leave the subclass's fields
     * unset.
     */
    public abstract void injectChatDialogsFragmentChannels(ChatDialogsFragmentChannels channels);

    /**
     * Written with the class's full name since it is not imported; any fragment passed here is
     * injected only as a TradeBaseFragment, so fields added in a subclass stay unset unless that
     * subclass's own method is used.
     */
    public abstract void injectTradeBaseFragment(net.syronix.metatrader4.ui.trade.TradeBaseFragment fragment);

    public abstract void injectChatPropertiesFragment(ChatPropertiesFragment fragment);

    public abstract void injectChatDialogsFragmentMt5(ChatDialogsFragmentMt5 mt);

    public abstract void injectChatSearchFragment(ChatSearchFragment fragment);

    public abstract void injectChatInputFragment(ChatInputFragment fragment);

    public abstract void injectSendMailFragment(SendMailFragment fragment);

    public abstract void injectAccountParamsFragment(AccountParamsFragment fragment);

    public abstract void injectObjectInfoFragment(ObjectInfoFragment fragment);

    public abstract void injectOrderSendFragment(OrderSendFragment fragment);

    public abstract void injectSettingsFragment(SettingsFragment fragment);

    public abstract void injectChangePasswordFragment(ChangePasswordFragment fragment);

    /**
     * FragmentInjectionComponent, which this class implements, declares the same signature, so
     * this one abstract method serves both, and code typed to that interface can inject the dialog
     * without knowing this class.
     */
    public abstract void injectChatLoginDialog(ChatLoginDialog dialog);

    public abstract void injectBrokerInfoFragment(BrokerInfoFragment fragment);

    /**
     * Members injection returns nothing here; Dagger also allows returning the argument, but every
     * method in this class is void.
     */
    public abstract void injectOTPFragment(OTPFragment fragment);

    public abstract void injectChartsFragment(ChartsFragment fragment);

    public abstract void injectAccountsFragment(AccountsFragment fragment);

    public abstract void injectOrderFragment(OrderFragment fragment);

    public abstract void injectOTPPassword(OTPPassword password);

    public abstract void injectJournalFragment(JournalFragment fragment);

    public abstract void injectChatCropDialog(ChatCropDialog dialog);

    public abstract void injectSymbolsFoldersFragment(SymbolsFoldersFragment fragment);

    public abstract void injectAllocDemoAccountFragment(AllocDemoAccountFragment fragment);

    public abstract void injectIndicatorParamsFragment(IndicatorParamsFragment fragment);

    /**
     * Same rule as the trade base: passing a chat screen here injects only what ChatBaseFragment
     * and its superclasses declare.
     */
    public abstract void injectChatBaseFragment(net.syronix.channels.ChatBaseFragment fragment);

    /**
     * ChatEmptyState, like ProgressFragment, ImageDialog, ScriptFragment and the chat members,
     * name and settings dialogs, sits in this class's own package, which is why it needs no
     * import.
     */
    public abstract void injectChatEmptyState(ChatEmptyState state);

    public abstract void injectLanguageListFragment(LanguageListFragment fragment);

    public abstract void injectIndicatorsFragment(IndicatorsFragment fragment);

    public abstract void injectSendDescriptionFragment(SendDescriptionFragment fragment);

    public abstract void injectObjectLevelsFragment(ObjectLevelsFragment fragment);

    /**
     * Takes a ChatDialogsChannelsInjector under the parameter name fragment like most methods
     * here; only its type matters to Dagger.
     */
    public abstract void injectChatDialogsChannelsInjector(ChatDialogsChannelsInjector fragment);

    public abstract void injectServersListFragment(ServersListFragment fragment);

    public abstract void injectMailListFragment(MailListFragment fragment);

    public abstract void injectChatMessagesFragment(ChatMessagesFragment fragment);

    public abstract void injectChatShareContentFragment(ChatShareContentFragment fragment);

    public abstract void injectChartWindowsFragment(ChartWindowsFragment fragment);

    public abstract void injectLoginFragment(LoginFragment fragment);

    public abstract void injectNewsListFragment(NewsListFragment fragment);

    public abstract void injectBaseFragment(net.syronix.metatrader4.ui.common.BaseFragment fragment);

    public abstract void injectPopularChannelsFragment(PopularChannelsFragment fragment);

    public abstract void injectNewsFragment(NewsFragment fragment);

    public abstract void injectChatMembersFragment(ChatMembersFragment fragment);

    public abstract void injectIndicatorLevelsFragment(IndicatorLevelsFragment fragment);

    public abstract void injectPushMessagesFragment(PushMessagesFragment fragment);

    public abstract void injectSymbolsFragment(SymbolsFragment fragment);

    public abstract void injectProgressFragment(ProgressFragment fragment);

    public abstract void injectChatFragmentOld(ChatFragmentOld old);

    public abstract void injectSelectedEditFragment(SelectedEditFragment fragment);

    public abstract void injectMailFragment(MailFragment fragment);

    public abstract void injectSymbolInfoFragment(SymbolInfoFragment fragment);

    public abstract void injectImageDialog(ImageDialog dialog);

    public abstract void injectScriptFragment(ScriptFragment fragment);

    /**
     * ChatCreateFragmentNew and ChatCreateFragment are separate parameter types, so each needs its
     * own entry here.
     */
    public abstract void injectChatCreateFragmentNew(ChatCreateFragmentNew ccfn);

    public abstract void injectChatBannedUsersFragment(ChatBannedUsersFragment fragment);

    public abstract void injectSelectedFragment(SelectedFragment fragment);

    /**
     * Base of the chat dialogs; the same base-class rule as the methods above applies.
     */
    public abstract void injectChatBaseDialog(net.syronix.channels.ChatBaseDialog dialog);

    public abstract void injectObjectAddFragment(ObjectAddFragment fragment);

    /**
     * ChatListFragment is written with its package because it is not among the imports.
     */
    public abstract void injectChatListFragment(net.syronix.channels.ChatListFragment fragment);

    public abstract void injectChatNameDialog(ChatNameDialog dialog);

    public abstract void injectChatGroupConstructor(ChatGroupConstructor constructor);

    public abstract void injectChatSettingsDialog(ChatSettingsDialog dialog);

    public abstract void injectObjectsFragment(ObjectsFragment fragment);

    public abstract void injectAccountTypeFragment(AccountTypeFragment fragment);

    /**
     * Must stay abstract like the rest: Dagger implements only abstract methods, so a method given
     * a body here would not be a component entry point.
     */
    public abstract void injectChatCreateFragment(ChatCreateFragment fragment);
}
