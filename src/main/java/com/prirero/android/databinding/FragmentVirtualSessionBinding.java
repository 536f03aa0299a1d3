/*
 * Binds the fifteen required child views of one layout (a live player, question input, tabs, a
 * pager and more) under a ConstraintLayout root. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up every child by id in a fixed order and builds the binding
 * only when all of them are found. The private constructor only stores the views. Callers then use
 * the public final fields for the children and getRoot or getRootLayout for the root, and no field
 * changes after construction.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.bayer.ph.bayerspotme.R;

import androidx.constraintlayout.widget.Barrier;
import o.ClapView;
import androidx.constraintlayout.widget.ConstraintLayout;
import o.CountdownView;
import androidx.appcompat.widget.AppCompatCheckBox;
import ui.LivePlayerView;
import ui.QuestionCardView;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentVirtualSessionBinding {
  /**
   * Private and reachable only through getRoot and getRootLayout, so callers can read the root but
   * never replace it.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout bottomBar;

  public final Button buttonSendQuestion;

  public final AppCompatCheckBox checkBoxAnonymous;

  public final ClapView clappingView;

  public final CountdownView countdownTimerView;

  public final QuestionCardView highlightedQuestionCard;

  public final ConstraintLayout interactiveContainer;

  public final LivePlayerView livePlayerView;

  public final TabLayout tabLayout;

  public final Button tapToUnmute;

  public final EditText textInput;

  public final Toolbar toolbar;

  /**
   * A ConstraintLayout Barrier is a helper that positions other views rather than drawing content,
   * yet it is still required and looked up like the visible children.
   */
  public final Barrier topOfView;

  public final ViewPager viewPager;

  public final TextView whoIsWatchingTv;

  private FragmentVirtualSessionBinding(ConstraintLayout rootView,
      ConstraintLayout bottomBar, Button buttonSendQuestion,
      AppCompatCheckBox checkBoxAnonymous, ClapView clappingView,
      CountdownView countdownTimerView,
      QuestionCardView highlightedQuestionCard,
      ConstraintLayout interactiveContainer,
      LivePlayerView livePlayerView, TabLayout tabLayout,
      Button tapToUnmute, EditText textInput,
      Toolbar toolbar, Barrier topOfView,
      ViewPager viewPager, TextView whoIsWatchingTv) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.buttonSendQuestion = buttonSendQuestion;
    this.checkBoxAnonymous = checkBoxAnonymous;
    this.clappingView = clappingView;
    this.countdownTimerView = countdownTimerView;
    this.highlightedQuestionCard = highlightedQuestionCard;
    this.interactiveContainer = interactiveContainer;
    this.livePlayerView = livePlayerView;
    this.tabLayout = tabLayout;
    this.tapToUnmute = tapToUnmute;
    this.textInput = textInput;
    this.toolbar = toolbar;
    this.topOfView = topOfView;
    this.viewPager = viewPager;
    this.whoIsWatchingTv = whoIsWatchingTv;
  }

  /**
   * Returns the same object as getRootLayout, typed as plain View for callers that only need to
   * attach or show the root.
   */
  public final View getRoot() {
    return getRootLayout();
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the inflater drops the root's own layout params; use
   * the three-argument form when the container is known.
   */
  public static FragmentVirtualSessionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVirtualSessionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater build layout params that suit parent
    // without adding the view yet; attaching happens next, so bind sees the same root in both
    // cases.
    View root = inflater.inflate(2131624149, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true or this throws NullPointerException;
      // the view is added before bind runs, so a bind failure leaves it already attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches below rootView, not rootView itself. Lookups run in
   * the order shown and stop at the first miss, so only one id is ever reported: if both
   * tab_layout and toolbar are absent, the message names tab_layout because it is checked first.
   */
  public static FragmentVirtualSessionBinding bind(View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      ConstraintLayout bottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.button_send_question;
      Button buttonSendQuestion = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSendQuestion == null) {
        break missingId;
      }

      id = R.id.check_box_anonymous;
      AppCompatCheckBox checkBoxAnonymous = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAnonymous == null) {
        break missingId;
      }

      id = R.id.clapping_view;
      ClapView clappingView = (ClapView) ViewBindings.findChildViewById(rootView, id);
      if (clappingView == null) {
        break missingId;
      }

      id = R.id.countdown_timer_view;
      CountdownView countdownTimerView = (CountdownView) ViewBindings.findChildViewById(rootView, id);
      if (countdownTimerView == null) {
        break missingId;
      }

      id = R.id.highlighted_question_card;
      QuestionCardView highlightedQuestionCard = (QuestionCardView) ViewBindings.findChildViewById(rootView, id);
      if (highlightedQuestionCard == null) {
        break missingId;
      }

      id = R.id.interactive_container;
      ConstraintLayout interactiveContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (interactiveContainer == null) {
        break missingId;
      }

      id = R.id.live_player_view;
      LivePlayerView livePlayerView = (LivePlayerView) ViewBindings.findChildViewById(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tap_to_unmute;
      Button tapToUnmute = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tapToUnmute == null) {
        break missingId;
      }

      id = R.id.text_input;
      EditText textInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_of_view;
      Barrier topOfView = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (topOfView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.who_is_watching_tv;
      TextView whoIsWatchingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (whoIsWatchingTv == null) {
        break missingId;
      }

      // The root itself is cast, so rootView has to be a ConstraintLayout or this throws
      // ClassCastException even when all children are present.
      return new FragmentVirtualSessionBinding((ConstraintLayout) rootView, bottomBar,
          buttonSendQuestion, checkBoxAnonymous, clappingView, countdownTimerView,
          highlightedQuestionCard, interactiveContainer, livePlayerView, tabLayout, tapToUnmute,
          textInput, toolbar, topOfView, viewPager, whoIsWatchingTv);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, so the message
    // reads as that view's package, type and entry name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as NullPointerException, so a caller cannot tell it apart by type from
    // an ordinary null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
