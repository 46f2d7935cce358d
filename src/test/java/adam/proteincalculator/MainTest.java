/*
 * Each test drives Main under Robolectric on an activity set up fresh before it. The helpers share
 * the controller field to look up views by id. Tests click radio buttons or move the seek bar,
 * then check the weight label and the result sentence.
 */
package adam.proteincalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.android.gms.ads.AdView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * The order here is the activity-level index 0 to 5 that the estimate table in the per-level
     * test relies on.
     */
    private static final int[] FAS = {R.id.radioButtonFA1, R.id.radioButtonFA2, R.id.radioButtonFA3,
            R.id.radioButtonFA4, R.id.radioButtonFA5, R.id.radioButtonFA6};
    private ActivityController<Main> controller;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(Main.class).setup();
    }

    /**
     * The cast is unchecked. A wrong type surfaces as ClassCastException where the caller uses the
     * result.
     */
    private <T> T view(int id) {
        return (T) controller.get().findViewById(id);
    }

    private String text(int id) {
        return this.<TextView>view(id).getText().toString();
    }

    private boolean checked(int id) {
        return this.<RadioButton>view(id).isChecked();
    }

    private void click(int id) {
        // performClick runs the button's click handling just as a tap would.
        this.<RadioButton>view(id).performClick();
    }

    private void assertResult(String grams) {
        assertEquals("You require approx " + grams + " of protein per day.", text(R.id.tvResult));
    }

    @Test
    public void opensWithDefaultsAndAdBanner() {
        // The three cases in these tests fit weight = progress + 40: progress 30 shows 70 kg, 0
        // shows 40 kg, and the maximum shows 150 kg.
        assertEquals(30, this.<SeekBar>view(R.id.seekBarWeight).getProgress());
        assertEquals("70 kg", text(R.id.tvWeight));
        assertTrue(checked(R.id.radioButtonMale));
        assertFalse(checked(R.id.radioButtonFemale));
        assertTrue(checked(R.id.radioButtonFA1));
        // No estimate shows until an input changes.
        assertEquals("", text(R.id.tvResult));
        assertTrue(this.<AdView>view(R.id.adView).isShown());
    }

    @Test
    public void weightFromSeekBarEndsRecalculates() {
        SeekBar seekBar = view(R.id.seekBarWeight);
        seekBar.setProgress(0);
        assertEquals("40 kg", text(R.id.tvWeight));
        // Both ends fit about 0.75 g per kg at the first level, rounded to whole grams: 150 × 0.75
        // = 112.5 shows as 113.0g.
        assertResult("30.0g");
        seekBar.setProgress(seekBar.getMax());
        assertEquals("150 kg", text(R.id.tvWeight));
        assertResult("113.0g");
    }

    @Test
    public void sexButtonsExcludeEachOtherAndScaleHighLevels() {
        click(R.id.radioButtonFA4);
        click(R.id.radioButtonFemale);
        assertFalse(checked(R.id.radioButtonMale));
        assertResult("71.0g to 95.0g");
        // Clicking the already checked button keeps it checked and leaves the estimate unchanged.
        click(R.id.radioButtonFemale);
        assertTrue(checked(R.id.radioButtonFemale));
        assertResult("71.0g to 95.0g");
        click(R.id.radioButtonMale);
        assertFalse(checked(R.id.radioButtonFemale));
        // The female figures are 0.85 of the male ones: 84 × 0.85 = 71.4 → 71 and 112 × 0.85 =
        // 95.2 → 95.
        assertResult("84.0g to 112.0g");
    }

    @Test
    public void eachActivityLevelExcludesOthersAndGivesItsEstimate() {
        String[] grams = {"53.0g", "56.0g to 70.0g", "84.0g", "84.0g to 112.0g", "98.0g to 119.0g",
                "105.0g to 119.0g"};
        // The first level starts checked, so the loop begins at 1 and ends at 0. This way every
        // click changes the selection.
        for (int i : new int[] {1, 2, 3, 4, 5, 0}) {
            click(FAS[i]);
            // Only the clicked button may be checked.
            for (int j = 0; j < FAS.length; j++) assertEquals(i == j, checked(FAS[j]));
            assertResult(grams[i]);
        }
    }

    @Test
    public void recreateKeepsChoicesAndEstimate() {
        this.<SeekBar>view(R.id.seekBarWeight).setProgress(40);
        click(R.id.radioButtonFemale);
        click(R.id.radioButtonFA6);
        // recreate rebuilds the activity from its saved state. controller.get() then returns the
        // new instance.
        controller.recreate();
        assertEquals(40, this.<SeekBar>view(R.id.seekBarWeight).getProgress());
        assertEquals("80 kg", text(R.id.tvWeight));
        assertTrue(checked(R.id.radioButtonFemale));
        assertFalse(checked(R.id.radioButtonMale));
        assertTrue(checked(R.id.radioButtonFA6));
        assertFalse(checked(R.id.radioButtonFA1));
        // At 80 kg the male range at the sixth level is 1.5 to 1.7 g per kg, or 120 to 136 g.
        // Scaled by 0.85 this gives 102 and 115.6 → 116.
        assertResult("102.0g to 116.0g");
    }
}
