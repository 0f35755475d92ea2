/*
 * Checks that the forum moderator flag follows only the most recent permissions answer. A proxy
 * service hands out queued responses in order: the first grants forum:moderate and the second is
 * empty. With an immediate scheduler, each fetch updates the flag before the next assertion.
 */
package com.solvotec.service.model.player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.player.api.response.PermissionsResponse;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.schedulers.Schedulers;

/** The moderator flags follow the permissions of the server's latest answer. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPermissionsManagerTest {

    @Test
    public void aLaterAnswerWithoutTheRightTakesTheModeratorFlagAway() {
        final List<PermissionsResponse> answers = new ArrayList<>(Arrays.asList(
                new PermissionsResponse(new HashSet<>(Collections.singleton("forum:moderate"))),
                new PermissionsResponse(new HashSet<String>())));
        PlayerService service = (PlayerService) Proxy.newProxyInstance(PlayerService.class.getClassLoader(),
                new Class<?>[]{PlayerService.class}, (proxy, method, args) -> Observable.just(answers.remove(0)));
        PlayerPermissionsManager permissions = new PlayerPermissionsManager(service, Schedulers.immediate());

        permissions.fetchPermissions();
        assertTrue(permissions.isForumModerator());
        permissions.fetchPermissions();
        assertFalse(permissions.isForumModerator());
    }
}
