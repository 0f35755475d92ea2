/*
 * The header button for a challenge. initView inflates widget_topic_button_challenge, and bind or
 * bindWithIndex copies a ChallengeItem into the topic name, origin label, icon and profile
 * picture. bindWithIndex also sets fonts, makes the topic name black and passes the index to the
 * picture. Both end by loading the picture from challenge.pictureUrl, and the origin label's color
 * comes from resolveOriginColor.
 */
package com.solvotec.core.widgets.topicButton.challenge;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.core.R;
import com.solvotec.core.widgets.topicButton.basis.AbstractTopicButton;
import com.solvotec.lib.widgets.profilePicture.ProfilePicture;

import o.ChallengeItem;
import o.ClassNameResolverAlt;
import o.FontLoader;
import o.ProfilePictureLoader;

public class TopicButtonChallenge extends AbstractTopicButton
{
  /**
   * Shadows the base class's public context. It is set in initView, which runs inside the base
   * constructor, and because the field has no initializer that value is kept afterward.
   */
  private Context context;

  public TopicButtonChallenge(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public TopicButtonChallenge(Context context) {
    super(context);
  }

  @Override
  public final void initView(Context context)
  {
    ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.widget_topic_button_challenge, this, true);
    this.context = context;
  }

  public final void bind(ChallengeItem challenge) {
    ((TextView)viewFinder.find(this, R.id.topic_name)).setText(challenge.topicName);
    TextView originLabel = (TextView)viewFinder.find(this, R.id.origin_label);
    originLabel.setTextColor(resolveOriginColor(challenge.originType));
    originLabel.setText(challenge.originText);

    ((ImageView)viewFinder.find(this, R.id.icon)).setImageResource(challenge.iconResId);

    ProfilePicture profilePicture = (ProfilePicture)viewFinder.find(this, R.id.profile_picture);
    // bind sets playerId directly, whereas bindWithIndex goes through setData with the index.
    profilePicture.playerId = challenge.playerId;
    ProfilePictureLoader.load(context, challenge.pictureUrl, profilePicture);
  }

  public final void bindWithIndex(ChallengeItem challenge, int index) {
    TextView topicName = (TextView)viewFinder.find(this, R.id.topic_name);
    topicName.setText(challenge.topicName);
    topicName.setTypeface(FontLoader.getTypeface(context, FontLoader.Font.GOTHAM_BOLD));
    topicName.setTextColor(Color.BLACK);

    TextView originLabel = (TextView)viewFinder.find(this, R.id.origin_label);
    originLabel.setText(challenge.originText);
    originLabel.setTypeface(FontLoader.getTypeface(context, FontLoader.Font.GOTHAM_MEDIUM));
    originLabel.setTextColor(resolveOriginColor(challenge.originType));

    ((ImageView)viewFinder.find(this, R.id.icon)).setImageResource(challenge.iconResId);

    ProfilePicture profilePicture = (ProfilePicture)viewFinder.find(this, R.id.profile_picture);
    profilePicture.setData(challenge.playerId, index);
    ProfilePictureLoader.load(context, challenge.pictureUrl, profilePicture);
  }

  // The origin enum constants are looked up reflectively by name
  private int resolveOriginColor(Enum origin)
  {
    try {
      // Compares origin by identity with two static fields of the resolved class: the first field
      // gives green, the second red, and any other value gives dark gray.
      return origin == ClassNameResolverAlt.resolve("o.\uff8d").getField("\u02cb").get(null)?context.getResources().getColor(R.color.green):(origin == ClassNameResolverAlt.resolve("o.\uff8d").getField("\u02ce").get(null)?context.getResources().getColor(R.color.red):context.getResources().getColor(R.color.dark_gray));
    } catch (Throwable e) {
      // Any reflection failure, checked or unchecked, is rethrown unchanged instead of being
      // wrapped.
      throw sneakyThrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
