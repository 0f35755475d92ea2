/*
 * Onboarding popup that pages through a list of FtuePageConfig entries. The handler calls showPage
 * with an index and the page list. showPage fills the title, description and image, shows a next
 * button or, on the last page, a start-game button, and tags the visible button with the following
 * index. A click reads that tag back and passes it to the handler's onNextClicked, so the paging
 * position lives in the handler and travels through the button tag.
 */
package com.solvotec.ui.onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.solvotec.ui.R;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.play.fullscreen.FullScreenSceneWrapper;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import app.events.FtuePageConfig;

public class OnBoardingPopupScene extends BaseFragment
  implements View.OnClickListener, OnBoardingPopupSceneAdapter {

  @Inject OnBoardingPopupSceneHandler onBoardingPopupSceneHandler;
  @Inject TranslationHandler translationHandler;
  @Inject Picasso picasso;
  @Inject ImgixHandler imgixHandler;

  private GothamTextView titleText;
  private GothamTextView infoText;
  private ImageView imageView;
  private Button nextButton;
  private Button startGameButton;

  public OnBoardingPopupScene() {
    super(R.layout.popup_scene_onboarding);
  }

  @Override protected BaseSceneHandler getBaseSceneHandler() {
    return onBoardingPopupSceneHandler;
  }

  @Override protected void setupView(View root) {
    titleText = (GothamTextView) root.findViewById(R.id.title_text);
    infoText = (GothamTextView) root.findViewById(R.id.desc_text);
    imageView = (ImageView) root.findViewById(R.id.imageView_ftue);

    nextButton = (Button) root.findViewById(R.id.next_btn);
    nextButton.setOnClickListener(this);
    startGameButton = (Button) root.findViewById(R.id.start_game);
    startGameButton.setOnClickListener(this);
  }

  @Override public void onClick(View view) {
    // Unboxes the tag set by showPage; a button clicked before showPage has tagged it has a null
    // tag and would throw here.
    int pageNumber = (Integer) view.getTag();
    onBoardingPopupSceneHandler.onNextClicked(pageNumber);
  }

  @Override public void showPage(int pageNumber, List<FtuePageConfig> pages) {
    // pageNumber must be from 0 to pages.size() - 1, otherwise get throws
    // IndexOutOfBoundsException.
    FtuePageConfig page = pages.get(pageNumber);

    // With three pages, index 2 meets 2 >= 2, so the start-game button shows tagged 3; index 0
    // shows the next button tagged 1.
    if (pageNumber >= pages.size() - 1) {
      startGameButton.setVisibility(View.VISIBLE);
      nextButton.setVisibility(View.GONE);
      startGameButton.setTag(pageNumber + 1);
    } else {
      startGameButton.setVisibility(View.GONE);
      nextButton.setVisibility(View.VISIBLE);
      nextButton.setTag(pageNumber + 1);
    }

    if (page != null) {
      titleText.setText(translationHandler.getLocalizedText(page.getTitle()));
      infoText.setText(translationHandler.getLocalizedText(page.getInfo()));

      // keep cache off with on boarding images
      int resId = imageView.getContext()
        .getResources()
        .getIdentifier(page.getImageURL(), "drawable", imageView.getContext().getPackageName());
      // The getImageURL value is resolved as a drawable resource name in this app's package, and
      // that resource ID is what gets loaded.
      picasso.load(resId)
        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
        .into(imageView);

    } else { // page is null, close the popup
      // A null entry in the list acts as an end marker that closes the popup instead of drawing a
      // page.
      onBoardingPopupSceneHandler.onClosePopupClicked();
    }
  }

  @Override public boolean onBackPressed() {
    return true;
  }

  public static class FullScreen extends FullScreenSceneWrapper {
    public FullScreen(Bundle args) {
      super(args);
    }

    @Override protected int getId() {
      return R.id.fullscreen_popup_on_boarding;
    }

    @Override protected BaseFragment createFragment() {
      // Built with the plain constructor, so its @Inject fields stay null until member injection
      // runs on it.
      return new OnBoardingPopupScene();
    }
  }
}
