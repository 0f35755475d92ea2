/*
 * Opens a topic scene on an icon tap: Bundler turns the slug into a bundle, which goes with
 * TopicScene to the Router. Both collaborators arrive through the injected constructor.
 */
package com.solvotec.ui.card.iconsgrid;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.topic.TopicScene;

import javax.inject.Inject;

public class IconsGridCardHandler extends BaseIconsGridCardHandler {


    private Bundler bundler;
    private Router router;

    @Inject
    public IconsGridCardHandler(Router router, Bundler bundler) {
        this.bundler = bundler;
        this.router = router;
    }

    @Override
    public void onIconClicked(String slug) {
        router.displayScene(TopicScene.class, bundler.createTopicBundle(slug));
    }
}
