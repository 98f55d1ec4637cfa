package rendavik.cs.com.rendavik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void firstLaunchLoadsLoginPageAndShowsWebViewAfterSplash() {
        MainActivity activity = launch();
        assertEquals("http://wvw.gameportal.example/api/combine_sdk/login/yyb_login.php?gid=1001&ac=login", loadedUrl(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_splash).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.webview).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_splash).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webview).getVisibility());
    }
}
