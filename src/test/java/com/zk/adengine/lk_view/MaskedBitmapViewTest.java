/*
 * Parses Image elements from XML into a masked bitmap view and draws it into small bitmaps to
 * check its size, masking, variable-picked files and scratching. A variable store rooted at a
 * temporary folder resolves file names and resource keys and holds the numbers that attributes
 * such as srcid read; helpers write solid-colour PNGs there, parse the markup, and read back one
 * drawn pixel.
 */
package com.zk.adengine.lk_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.xmlpull.v1.XmlPullParser;

/**
 * Native graphics mode makes PNG compression, decoding and drawing real, so pixels read back as
 * they were drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaskedBitmapViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a 4 by 4 PNG of one colour under the given name, so any pixel drawn from it shows
     * that colour.
     */
    private void image(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The parser is moved to the first tag before parseElement, which must accept the element
     * under the name Image.
     */
    private MaskedBitmapView parse(VariableStore store, String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        parser.nextTag();
        MaskedBitmapView view = new MaskedBitmapView(store);
        assertTrue(view.parseElement(parser, "Image"));
        return view;
    }

    /**
     * Pixel (2, 2) lies inside every 4 by 4 image here, so one pixel shows whether the image was
     * drawn, cut away or left clear.
     */
    private static int drawnPixel(MaskedBitmapView view) {
        Bitmap canvas = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(canvas));
        return canvas.getPixel(2, 2);
    }

    @Test
    public void imageElementTakesItsSizeFromTheFileAndDrawsIt() throws Exception {
        image("a.png", Color.BLUE);
        Application app = RuntimeEnvironment.getApplication();
        VariableStore store = new VariableStore(app, folder.getRoot().getPath() + "/", 4, 4);

        MaskedBitmapView view = parse(store, "<Image src=\"a.png\"/>");

        // With no w or h attributes the width comes from the decoded file, 4 px.
        assertEquals(4, view.getBitmap().getWidth());
        assertEquals(Color.BLUE, drawnPixel(view));
    }

    // A mask named by its registered resource keeps the image only where the mask is opaque.
    @Test
    public void maskNamedByAResourceCutsTheImage() throws Exception {
        image("a.png", Color.BLUE);
        image("hole.png", Color.TRANSPARENT);
        Application app = RuntimeEnvironment.getApplication();
        VariableStore store = new VariableStore(app, folder.getRoot().getPath() + "/", 4, 4);
        // The @hole source looks up this key, so the mask is the fully transparent hole.png and
        // the blue pixel's alpha drops to 0.
        store.resources.put("hole", "hole.png");

        MaskedBitmapView view = parse(store, "<Image src=\"a.png\"><Mask src=\"@hole\"/></Image>");

        assertEquals(0, Color.alpha(drawnPixel(view)));
    }

    @Test
    public void srcidVariablePicksTheNumberedFile() throws Exception {
        image("bg_2.png", Color.GREEN);
        Application app = RuntimeEnvironment.getApplication();
        VariableStore store = new VariableStore(app, folder.getRoot().getPath() + "/", 4, 4);
        // srcid names the variable frame; with src bg.png, a frame of 2 selects bg_2.png, so only
        // that file has to exist.
        MaskedBitmapView view = parse(store, "<Image src=\"bg.png\" srcid=\"#frame\" w=\"4\" h=\"4\"/>");

        // Setting frame to 2.7 picks file 2, so the fraction is dropped rather than rounded, and
        // the view follows the change without being parsed again.
        store.setNumber("frame", 2.7f);

        assertEquals(Color.GREEN, drawnPixel(view));
    }

    // A slow drag, 2 px an event, still scratches: the stroke reaches the card's middle.
    @Test
    public void slowDragScratchesTheCard() throws Exception {
        image("card.png", Color.BLUE);
        Application app = RuntimeEnvironment.getApplication();
        VariableStore store = new VariableStore(app, folder.getRoot().getPath() + "/", 40, 40);
        // strokeWidth 6 gives a stroke about 6 px wide around y = 20, far from row 2.
        MaskedBitmapView view = parse(store, "<Image src=\"card.png\"><Paint strokeWidth=\"6\"/></Image>");

        view.onTouchDown(0, 20);
        // Moves of 2 px from x = 2 to 40 give 20 events; the pixel at x = 20 is cleared only if
        // steps this small are drawn rather than dropped.
        for (int x = 2; x <= 40; x += 2) {
            view.onTouchMove(x, 20);
        }
        Bitmap screen = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));

        // The scratched point turns transparent, while (20, 2), outside the stroke, keeps the
        // card's blue.
        assertEquals(0, Color.alpha(screen.getPixel(20, 20)));
        assertEquals(Color.BLUE, screen.getPixel(20, 2));
    }
}
