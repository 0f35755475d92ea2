/*
 * Drives the three-step email sign-up handler with a recording proxy for the top bar, router and
 * view, a real SignSigner, and a Bundler that builds the scene arguments. Each test binds the view
 * through bind, whose flag decides whether a captcha is required. It then submits the email, name
 * and captcha steps and compares the recorded call names or the handler's getters. Binding itself
 * records the first call, which enables the second or third page, so ordered assertions start with
 * it.
 */
package com.solvotec.logic.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solvotec.logic.PlayerProfileUtilities;
import com.solvotec.login.ui.emsignup.EmailSignUpView;
import com.solvotec.signature.SignSigner;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmailSignUpHandlerTest {

    private final List<String> calls = new ArrayList<>();
    private final Bundler bundler = new Bundler();
    private EmailSignUpHandler handler;

    /** An interface whose every call is written down by name; it answers false, 0 or null. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            Class<?> r = method.getReturnType();
            // A primitive return type needs a boxed value of its own type; only boolean and int
            // get one here, and every other type gets null.
            return r == boolean.class ? Boolean.FALSE : r == int.class ? Integer.valueOf(0) : null;
        });
    }

    @Before
    public void setUp() {
        // Collaborators that the tested steps don't reach are passed as null.
        handler = new EmailSignUpHandler(recorder(TopBarWidgetAdapter.class), new PlayerProfileUtilities(),
                recorder(Router.class), null, null, new SignSigner(), bundler, null);
    }

    private void bind(boolean recaptcha) {
        // Without a captcha the view first receives enableSecondPage, with one enableThirdPage, as
        // the tests' first recorded call shows.
        handler.onCreateScene(recorder(EmailSignUpView.class), bundler.createrEmailSignupBundle(recaptcha));
    }

    @Test
    public void emailStepShowsTheFirstFailingCheckAndAdvancesOnlyWhenValid() {
        bind(false);
        // Each bad submit trips a different check: empty email, an address without a dotted
        // domain, then an empty password. The exact list shows that a submit gets one error call
        // and doesn't advance.
        handler.onEmailSubmitted("", "secret");
        handler.onEmailSubmitted("ada@example", "secret");
        handler.onEmailSubmitted("ada@example.com", "");
        assertEquals(Arrays.asList("enableSecondPage", "showEmptyEmailError", "showInvalidEmailError",
                "showEmptyPasswordError"), calls);
        // No failed submit stores the email.
        assertNull(handler.getEmail());

        handler.onEmailSubmitted("ada@example.com", "secret");
        assertTrue(calls.contains("goToSecondPage"));
        assertEquals("ada@example.com", handler.getEmail());
        // Signing is deterministic: a fresh SignSigner gives the same signed user name for the
        // same address.
        assertEquals(new SignSigner().sign("ada@example.com"), handler.getSignedUsername());
    }

    @Test
    public void nameStepRejectsEmptyAndEmojiNamesAndPopsFromTheDisplayScene() {
        bind(false);
        handler.onNameSubmitted(null, "", false);
        // The surrogate pair forms an emoji, which the name check refuses with the general name
        // error rather than the empty one.
        handler.onNameSubmitted(null, "Ada\uD83D\uDE00", false);
        assertEquals(Arrays.asList("enableSecondPage", "showEmptyNameError", "showNameError"), calls);

        // A true third argument marks the step as opened from the display scene, so the handler
        // pops back instead of going to the third page.
        handler.onNameSubmitted(null, "Ada", true);
        assertTrue(calls.contains("popFromStack"));
        assertFalse(calls.contains("goToThirdPage"));
        handler.onNameSubmitted(null, "Ada", false);
        assertTrue(calls.contains("goToThirdPage"));
        assertEquals("Ada", handler.getDisplayName());
    }

    @Test
    public void aSignUpWaitsForTheCaptchaWhenRequiredAndIsTakenOncePerNameConfirmation() {
        bind(true);
        assertEquals("enableThirdPage", calls.get(0));
        handler.onEmailSubmitted("ada@example.com", "secret");
        handler.onNameSubmitted(null, "Ada", false);
        // Email and name are done, but with a captcha required and no token yet the sign-up isn't
        // submittable.
        assertFalse(handler.isSubmittable());

        handler.onCaptchaResponse("token");
        // The token alone isn't enough; the name has to be confirmed again after it arrives.
        assertFalse(handler.isSubmittable());
        handler.onNameSubmitted(null, "Ada", false);
        assertTrue(handler.isSubmittable());
        // isSubmittable uses up the readiness, so an immediate second call answers false and one
        // confirmation allows one submission.
        assertFalse(handler.isSubmittable());
    }
}
