/*
 * Inflates the video player component layout and binds its ConstraintLayout root plus twenty-four
 * required children. These are three action views, cover and avatar images, two bottom containers,
 * two seek bars, several image controls, a follow button and text views. Both inflate overloads
 * end in bind. bind looks each child up by id in a fixed sequence and throws, naming the first
 * absent one. As a result, every field of a constructed binding refers to a real view, and the
 * final fields never change afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeTextView;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teldalix.diaozk.R;
import com.teldalix.diaozk.feature.video.detail.DzkVideoActionView;

public final class VideoPlayerComponentBinding implements ViewBinding {
  /**
   * The top-level ConstraintLayout returned by getRoot. Unlike some sibling bindings, there is no
   * second alias field for it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The three action fields share the DzkVideoActionView type and are told apart only by their
   * ids: action_comment, action_favorite and action_like.
   */
  @NonNull
  public final DzkVideoActionView actionComment;

  @NonNull
  public final DzkVideoActionView actionFavorite;

  @NonNull
  public final DzkVideoActionView actionLike;

  @NonNull
  public final SimpleDraweeView coverImage;

  /**
   * A plain ConstraintLayout, while the vertical counterpart below is a ShapeConstraintLayout.
   * bind casts each to its declared class.
   */
  @NonNull
  public final ConstraintLayout ctlHorizontalBottomComponent;

  /**
   * Named differently from its id: bind fills it from R.id.ctl_vertical_bottom_component through
   * the constructor parameter ctlVerticalBottomComponent.
   */
  @NonNull
  public final ShapeConstraintLayout bottomVerticalComponent;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivHorizontalPlayBtn;

  @NonNull
  public final ImageView ivStopFullscreen;

  /**
   * Required alongside the seek bars, so bind fails if it is missing even when both seek bars are
   * present.
   */
  @NonNull
  public final LinearLayout llSeekbarLayout;

  /**
   * Filled from R.id.play_btn through the constructor parameter playBtn.
   */
  @NonNull
  public final ImageView playButton;

  @NonNull
  public final RelativeLayout rlCoverLayout;

  @NonNull
  public final RelativeLayout rlHeaderLayout;

  @NonNull
  public final RelativeLayout rlPlayStateControl;

  /**
   * Both seek bars are required, so a layout carrying only one of them fails bind.
   */
  @NonNull
  public final SeekBar seekBarHorizontal;

  @NonNull
  public final SeekBar seekBarVertical;

  /**
   * A ShapeTextView, so bind rejects a plain TextView under stv_follow.
   */
  @NonNull
  public final ShapeTextView stvFollow;

  /**
   * An ExpandableTextView rather than a plain TextView. bind throws ClassCastException if the
   * tv_desc view has another class.
   */
  @NonNull
  public final ExpandableTextView tvDesc;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Takes twenty-five positional arguments, many of the same type: five ImageViews, three action
   * views, three RelativeLayouts and four TextViews. A swapped pair therefore compiles silently,
   * so the order must match the call at the end of bind.
   */
  public VideoPlayerComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DzkVideoActionView actionComment, @NonNull DzkVideoActionView actionFavorite,
      @NonNull DzkVideoActionView actionLike, @NonNull SimpleDraweeView coverImage,
      @NonNull ConstraintLayout ctlHorizontalBottomComponent,
      @NonNull ShapeConstraintLayout ctlVerticalBottomComponent, @NonNull SimpleDraweeView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivFullScreen,
      @NonNull ImageView ivHorizontalPlayBtn, @NonNull ImageView ivStopFullscreen,
      @NonNull LinearLayout llSeekbarLayout, @NonNull ImageView playBtn,
      @NonNull RelativeLayout rlCoverLayout, @NonNull RelativeLayout rlHeaderLayout,
      @NonNull RelativeLayout rlPlayStateControl, @NonNull SeekBar seekBarHorizontal,
      @NonNull SeekBar seekBarVertical, @NonNull ShapeTextView stvFollow,
      @NonNull ExpandableTextView tvDesc, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.actionComment = actionComment;
    this.actionFavorite = actionFavorite;
    this.actionLike = actionLike;
    this.coverImage = coverImage;
    this.ctlHorizontalBottomComponent = ctlHorizontalBottomComponent;
    this.bottomVerticalComponent = ctlVerticalBottomComponent;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivFullScreen = ivFullScreen;
    this.ivHorizontalPlayBtn = ivHorizontalPlayBtn;
    this.ivStopFullscreen = ivStopFullscreen;
    this.llSeekbarLayout = llSeekbarLayout;
    this.playButton = playBtn;
    this.rlCoverLayout = rlCoverLayout;
    this.rlHeaderLayout = rlHeaderLayout;
    this.rlPlayStateControl = rlPlayStateControl;
    this.seekBarHorizontal = seekBarHorizontal;
    this.seekBarVertical = seekBarVertical;
    this.stvFollow = stvFollow;
    this.tvDesc = tvDesc;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, narrowing the View type that ViewBinding.getRoot
    // declares.
    return rootView;
  }

  @NonNull
  public static VideoPlayerComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent there are no container layout parameters and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout parameters come from the container.
    // The conditional addView then attaches, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.videoplayer_compoent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerComponentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in constructor-argument order. If action_like and tv_time are both absent, the
      // block exits at the third step and the message names action_like.
      id = R.id.action_comment;
      DzkVideoActionView actionComment = ViewBindings.findChildViewById(rootView, id);
      if (actionComment == null) {
        break missingId;
      }

      id = R.id.action_favorite;
      DzkVideoActionView actionFavorite = ViewBindings.findChildViewById(rootView, id);
      if (actionFavorite == null) {
        break missingId;
      }

      id = R.id.action_like;
      DzkVideoActionView actionLike = ViewBindings.findChildViewById(rootView, id);
      if (actionLike == null) {
        break missingId;
      }

      id = R.id.cover_image;
      SimpleDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.ctl_horizontal_bottom_component;
      // Each assignment target sets the cast, so a child with the right id but a different class
      // throws ClassCastException rather than breaking out with its id.
      ConstraintLayout ctlHorizontalBottomComponent = ViewBindings.findChildViewById(rootView, id);
      if (ctlHorizontalBottomComponent == null) {
        break missingId;
      }

      id = R.id.ctl_vertical_bottom_component;
      ShapeConstraintLayout ctlVerticalBottomComponent = ViewBindings.findChildViewById(rootView, id);
      if (ctlVerticalBottomComponent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_horizontal_play_btn;
      ImageView ivHorizontalPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalPlayBtn == null) {
        break missingId;
      }

      id = R.id.iv_stop_fullscreen;
      ImageView ivStopFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivStopFullscreen == null) {
        break missingId;
      }

      id = R.id.ll_seekbar_layout;
      LinearLayout llSeekbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSeekbarLayout == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.rl_cover_layout;
      RelativeLayout rlCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlCoverLayout == null) {
        break missingId;
      }

      id = R.id.rl_header_layout;
      RelativeLayout rlHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderLayout == null) {
        break missingId;
      }

      id = R.id.rl_play_state_control;
      RelativeLayout rlPlayStateControl = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayStateControl == null) {
        break missingId;
      }

      id = R.id.seekBar_horizontal;
      SeekBar seekBarHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (seekBarHorizontal == null) {
        break missingId;
      }

      id = R.id.seekBar_vertical;
      SeekBar seekBarVertical = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVertical == null) {
        break missingId;
      }

      id = R.id.stv_follow;
      ShapeTextView stvFollow = ViewBindings.findChildViewById(rootView, id);
      if (stvFollow == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      ExpandableTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty-four lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only once every child was found.
      return new VideoPlayerComponentBinding((ConstraintLayout) rootView, actionComment,
          actionFavorite, actionLike, coverImage, ctlHorizontalBottomComponent,
          ctlVerticalBottomComponent, ivAvatar, ivBack, ivFullScreen, ivHorizontalPlayBtn,
          ivStopFullscreen, llSeekbarLayout, playBtn, rlCoverLayout, rlHeaderLayout,
          rlPlayStateControl, seekBarHorizontal, seekBarVertical, stvFollow, tvDesc,
          tvHeaderTitle, tvTime, tvTitle, tvUserName);
    }
    // Turns the last assigned id into its resource name. For example, it gives a name ending in
    // id/tv_user_name when the final lookup is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, the same exception type as a null
    // dereference, with the resource name in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
