/*
 * Injects a topic creation card's members through the injector's linker. attach requests a
 * StyleFactory binding and the BaseCardView members binding. getDependencies reports both as
 * member-injection dependencies, and injectMembers sets styleFactory and then lets the supertype
 * binding fill the inherited fields. attach must run before injectMembers, because both binding
 * fields stay null until then.
 */
package com.solvotec.ui.card.notification.clientnotification;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.styles.StyleFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class NotificationTopicCreationCard$$InjectAdapter extends Binding<NotificationTopicCreationCard> implements MembersInjector<NotificationTopicCreationCard> {
    private Binding<StyleFactory> styleFactory;
    private Binding<BaseCardView> supertype;

    public NotificationTopicCreationCard$$InjectAdapter() {
        // Registers only a members key for this card, with no provide key, and the false flag
        // marks the binding as not a singleton.
        super(null, "members/com.solvotec.ui.card.notification.clientnotification.NotificationTopicCreationCard", false, NotificationTopicCreationCard.class);
    }

    @Override
    public void attach(Linker linker) {
        styleFactory = (Binding<StyleFactory>) linker.requestBinding("com.solvotec.ui.core.styles.StyleFactory", NotificationTopicCreationCard.class, getClass().getClassLoader());
        supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", NotificationTopicCreationCard.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(styleFactory);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(NotificationTopicCreationCard object) {
        // The card's own field is set first; the inherited fields are injected afterwards through
        // the BaseCardView members binding.
        object.styleFactory = styleFactory.get();
        supertype.injectMembers(object);
    }

}
