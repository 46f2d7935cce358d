/*
 * Robolectric builds Main through its full startup lifecycle and then reads the activity's decor
 * view. The test renders that view into a bitmap using native graphics, so the result is real
 * drawing. It writes the bitmap as a PNG and prints its absolute path so the image can be found.
 */
package adam.proteincalculator;

import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// Starts Main as the launcher does and draws its window into target/main.png:
// mvn test -Dtest=Launch
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        View window = Robolectric.buildActivity(Main.class).setup().get().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. Bitmap.createBitmap throws if the width
        // or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory. If target does not exist,
        // opening the stream throws FileNotFoundException.
        File file = new File("target/main.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
    }
}
