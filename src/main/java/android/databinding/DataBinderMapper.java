/*
 * Maps layout resource ids and view tag strings to binding objects for one fixed set of 35
 * layouts, and also holds a small table of property names. A caller with a tag string can turn it
 * into a layout id with getLayoutId, then pass that id and the inflated root view to
 * getDataBinder. getDataBinder hands both to the static bind method of the matching binding class.
 * Both switches cover the same 35 layouts, so a layout added to one must also be added to the
 * other, or tag lookup and binding will disagree. No state is shared between calls except the
 * static name array, which nothing in this class writes to.
 */
package android.databinding;

import android.view.View;

import com.app.spingreedy.R;
import com.app.spingreedy.databinding.ActivityCheckQuizBinding;
import com.app.spingreedy.databinding.ActivityLoginBinding;
import com.app.spingreedy.databinding.ActivityMainBinding;
import com.app.spingreedy.databinding.ActivityQuizBinding;
import com.app.spingreedy.databinding.ActivityQuizResultBinding;
import com.app.spingreedy.databinding.ActivitySplashBinding;
import com.app.spingreedy.databinding.ActivityThankYouBinding;
import com.app.spingreedy.databinding.BuyDialogBinding;
import com.app.spingreedy.databinding.FragmentEarnMoreBinding;
import com.app.spingreedy.databinding.FragmentInviteBinding;
import com.app.spingreedy.databinding.FragmentLeaderBoardBinding;
import com.app.spingreedy.databinding.FragmentLeaderWinnerBinding;
import com.app.spingreedy.databinding.FragmentPreviousWinnerBinding;
import com.app.spingreedy.databinding.FragmentProfileBinding;
import com.app.spingreedy.databinding.FragmentQuizBinding;
import com.app.spingreedy.databinding.FragmentRedeemHistoryBinding;
import com.app.spingreedy.databinding.FragmentRedeemNowBinding;
import com.app.spingreedy.databinding.FragmentSpinBinding;
import com.app.spingreedy.databinding.FragmentTncBinding;
import com.app.spingreedy.databinding.FragmentTransacationHistoryBinding;
import com.app.spingreedy.databinding.FragmentWalletBinding;
import com.app.spingreedy.databinding.FragmentWinnerBinding;
import com.app.spingreedy.databinding.LeaderboardListItemBinding;
import com.app.spingreedy.databinding.MenuLayoutBinding;
import com.app.spingreedy.databinding.NotificationFragmentBinding;
import com.app.spingreedy.databinding.NotificationListItemBinding;
import com.app.spingreedy.databinding.OfferItemBinding;
import com.app.spingreedy.databinding.QuizResultDialogBinding;
import com.app.spingreedy.databinding.RedeemHistoryListItemBinding;
import com.app.spingreedy.databinding.ReferralDialogBinding;
import com.app.spingreedy.databinding.SpinGetDialogBinding;
import com.app.spingreedy.databinding.SpinRewardDialogBinding;
import com.app.spingreedy.databinding.TransactionHistoryListItemBinding;
import com.app.spingreedy.databinding.WinnerListItemBinding;
import com.app.spingreedy.databinding.WithdrawDialogBinding;

/**
 * Has no instance fields, so one instance can serve any number of lookups, and the calls need no
 * particular order.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 17;
  public DataBinderMapper() {
  }
  /**
   * Returns the binding for a single root view: the layout id chooses which binding class's bind
   * is called, and the view and component are passed on unchanged. For example,
   * R.layout.buy_dialog yields BuyDialogBinding.bind(view, bindingComponent), and
   * R.layout.offer_item yields OfferItemBinding.bind(view, bindingComponent).
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels must be compile-time constants, so this switch depends on the R.layout fields
    // being constant ints. Each case returns directly, so control never falls through from one
    // layout to the next.
    switch(layoutId) {
      // The order of cases has no effect, because each id can appear only once; a duplicate label
      // would not compile.
      case R.layout.activity_check_quiz: {
        return ActivityCheckQuizBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_login: {
        return ActivityLoginBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_main: {
        return ActivityMainBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_quiz: {
        return ActivityQuizBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_quiz_result: {
        return ActivityQuizResultBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_splash: {
        return ActivitySplashBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_thank_you: {
        return ActivityThankYouBinding.bind(view, bindingComponent);
      }
      case R.layout.buy_dialog: {
        return BuyDialogBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_earn_more: {
        return FragmentEarnMoreBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_invite: {
        return FragmentInviteBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_leader_board: {
        return FragmentLeaderBoardBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_leader_winner: {
        return FragmentLeaderWinnerBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_previous_winner: {
        return FragmentPreviousWinnerBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_profile: {
        return FragmentProfileBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_quiz: {
        return FragmentQuizBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_redeem_history: {
        return FragmentRedeemHistoryBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_redeem_now: {
        return FragmentRedeemNowBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_spin: {
        return FragmentSpinBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_tnc: {
        return FragmentTncBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_transacation_history: {
        return FragmentTransacationHistoryBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_wallet: {
        return FragmentWalletBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_winner: {
        return FragmentWinnerBinding.bind(view, bindingComponent);
      }
      case R.layout.leaderboard_list_item: {
        return LeaderboardListItemBinding.bind(view, bindingComponent);
      }
      case R.layout.menu_layout: {
        return MenuLayoutBinding.bind(view, bindingComponent);
      }
      case R.layout.notification_fragment: {
        return NotificationFragmentBinding.bind(view, bindingComponent);
      }
      case R.layout.notification_list_item: {
        return NotificationListItemBinding.bind(view, bindingComponent);
      }
      case R.layout.offer_item: {
        return OfferItemBinding.bind(view, bindingComponent);
      }
      case R.layout.quiz_result_dialog: {
        return QuizResultDialogBinding.bind(view, bindingComponent);
      }
      case R.layout.redeem_history_list_item: {
        return RedeemHistoryListItemBinding.bind(view, bindingComponent);
      }
      case R.layout.referral_dialog: {
        return ReferralDialogBinding.bind(view, bindingComponent);
      }
      case R.layout.spin_get_dialog: {
        return SpinGetDialogBinding.bind(view, bindingComponent);
      }
      case R.layout.spin_reward_dialog: {
        return SpinRewardDialogBinding.bind(view, bindingComponent);
      }
      case R.layout.transaction_history_list_item: {
        return TransactionHistoryListItemBinding.bind(view, bindingComponent);
      }
      case R.layout.winner_list_item: {
        return WinnerListItemBinding.bind(view, bindingComponent);
      }
      case R.layout.withdraw_dialog: {
        return WithdrawDialogBinding.bind(view, bindingComponent);
      }
    }
    // Reached for any id not listed above, such as the 0 that getLayoutId returns for an unknown
    // tag, so callers get null instead of an exception.
    return null;
  }
  /**
   * Overload for a layout spread over several root views. It returns null for every input, so this
   * mapper never produces a binding for a multi-root layout.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    return null;
  }
  /**
   * Turns a view tag of the form "layout/<name>_0" into its R.layout id, and returns 0 when the
   * tag is null or names none of the listed layouts. The value 0 is the miss signal; passing it on
   * to getDataBinder yields null.
   */
  int getLayoutId(String tag) {
    // A null tag must return early, because the hashCode call below would throw a
    // NullPointerException on it.
    if (tag == null) {
      return 0;
    }
    // switch on the tag's hash, then confirm the exact tag with equals
    final int code = tag.hashCode();
    // Two different strings can share a hash, so landing in a case does not prove a match. Only
    // the equals check inside a case returns an id, and every other path breaks out to the final
    // return 0.
    switch(code) {
      // For example, "layout/notification_list_item_0" lands here, passes equals and gives
      // R.layout.notification_list_item. Any other string, such as
      // "layout/notification_list_item_1", either misses every case or fails an equals check, and
      // ends at return 0.
      case -2112022858: {
        if(tag.equals("layout/notification_list_item_0")) {
          return R.layout.notification_list_item;
        }
        // Breaking instead of returning sends an unlisted tag whose hash happens to collide to the
        // shared miss result at the end.
        break;
      }
      case -2036722250: {
        if(tag.equals("layout/referral_dialog_0")) {
          return R.layout.referral_dialog;
        }
        break;
      }
      case -1905963548: {
        if(tag.equals("layout/fragment_invite_0")) {
          return R.layout.fragment_invite;
        }
        break;
      }
      case -1746082860: {
        if(tag.equals("layout/transaction_history_list_item_0")) {
          return R.layout.transaction_history_list_item;
        }
        break;
      }
      case -1547071255: {
        if(tag.equals("layout/withdraw_dialog_0")) {
          return R.layout.withdraw_dialog;
        }
        break;
      }
      case -1100822250: {
        if(tag.equals("layout/menu_layout_0")) {
          return R.layout.menu_layout;
        }
        break;
      }
      case -852889424: {
        if(tag.equals("layout/fragment_quiz_0")) {
          return R.layout.fragment_quiz;
        }
        break;
      }
      case -835146921: {
        if(tag.equals("layout/buy_dialog_0")) {
          return R.layout.buy_dialog;
        }
        break;
      }
      case -800260259: {
        if(tag.equals("layout/fragment_spin_0")) {
          return R.layout.fragment_spin;
        }
        break;
      }
      case -745396789: {
        if(tag.equals("layout/fragment_leader_board_0")) {
          return R.layout.fragment_leader_board;
        }
        break;
      }
      case -638446104: {
        if(tag.equals("layout/activity_check_quiz_0")) {
          return R.layout.activity_check_quiz;
        }
        break;
      }
      case -585822736: {
        if(tag.equals("layout/notification_fragment_0")) {
          return R.layout.notification_fragment;
        }
        break;
      }
      case -440599184: {
        if(tag.equals("layout/fragment_tnc_0")) {
          return R.layout.fragment_tnc;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return R.layout.activity_login;
        }
        break;
      }
      case -213769268: {
        if(tag.equals("layout/fragment_redeem_history_0")) {
          return R.layout.fragment_redeem_history;
        }
        break;
      }
      case -54705668: {
        if(tag.equals("layout/fragment_leader_winner_0")) {
          return R.layout.fragment_leader_winner;
        }
        break;
      }
      case 337171638: {
        if(tag.equals("layout/quiz_result_dialog_0")) {
          return R.layout.quiz_result_dialog;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return R.layout.activity_main;
        }
        break;
      }
      case 556751633: {
        if(tag.equals("layout/activity_quiz_0")) {
          return R.layout.activity_quiz;
        }
        break;
      }
      case 651143578: {
        if(tag.equals("layout/fragment_winner_0")) {
          return R.layout.fragment_winner;
        }
        break;
      }
      case 988115035: {
        if(tag.equals("layout/fragment_transacation_history_0")) {
          return R.layout.fragment_transacation_history;
        }
        break;
      }
      case 1025162510: {
        if(tag.equals("layout/fragment_redeem_now_0")) {
          return R.layout.fragment_redeem_now;
        }
        break;
      }
      case 1122572878: {
        if(tag.equals("layout/fragment_previous_winner_0")) {
          return R.layout.fragment_previous_winner;
        }
        break;
      }
      case 1158144124: {
        if(tag.equals("layout/redeem_history_list_item_0")) {
          return R.layout.redeem_history_list_item;
        }
        break;
      }
      case 1316181790: {
        if(tag.equals("layout/leaderboard_list_item_0")) {
          return R.layout.leaderboard_list_item;
        }
        break;
      }
      case 1381076752: {
        if(tag.equals("layout/activity_thank_you_0")) {
          return R.layout.activity_thank_you;
        }
        break;
      }
      case 1454458826: {
        if(tag.equals("layout/winner_list_item_0")) {
          return R.layout.winner_list_item;
        }
        break;
      }
      case 1573928931: {
        if(tag.equals("layout/activity_splash_0")) {
          return R.layout.activity_splash;
        }
        break;
      }
      case 1587287693: {
        if(tag.equals("layout/activity_quiz_result_0")) {
          return R.layout.activity_quiz_result;
        }
        break;
      }
      case 1879211473: {
        if(tag.equals("layout/spin_reward_dialog_0")) {
          return R.layout.spin_reward_dialog;
        }
        break;
      }
      case 1907276387: {
        if(tag.equals("layout/fragment_earn_more_0")) {
          return R.layout.fragment_earn_more;
        }
        break;
      }
      case 1940278000: {
        if(tag.equals("layout/fragment_profile_0")) {
          return R.layout.fragment_profile;
        }
        break;
      }
      case 1953074938: {
        if(tag.equals("layout/spin_get_dialog_0")) {
          return R.layout.spin_get_dialog;
        }
        break;
      }
      case 2081945300: {
        if(tag.equals("layout/fragment_wallet_0")) {
          return R.layout.fragment_wallet;
        }
        break;
      }
      case 2086927372: {
        if(tag.equals("layout/offer_item_0")) {
          return R.layout.offer_item;
        }
        break;
      }
    }
    // Reached when no case matched the hash, or when the matched case's equals check failed.
    return 0;
  }
  /**
   * Turns a property index into its name by indexing straight into the array, so the order of
   * sKeys is itself the id mapping.
   */
  String convertBrIdToString(int id) {
    // Both bounds are checked, so a negative or too-large id returns null instead of throwing
    // ArrayIndexOutOfBoundsException. With two names, 0 gives "_all", 1 gives "Offers", and 2 or
    // -1 give null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Keeps the name table in a nested class, so the array is created only when convertBrIdToString
   * first touches it, under Java's rules for initializing a class on first use.
   */
  private static class InnerBrLookup {
    /**
     * Each entry's position is its id: entry 0 is "_all" and entry 1 is "Offers". Reordering or
     * inserting entries changes what every existing id resolves to.
     */
    static String[] sKeys = new String[] {
      "_all"
      ,"Offers"};
  }
}
