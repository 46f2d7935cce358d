/*
 * Estimates daily protein need from body weight, sex and one of six activity levels, and shows it
 * as text. The weight seek bar stores weight minus 40, so progress 0 means 40 kg. Every seek-bar
 * move and every radio change calls Calculate, which reads the widgets' current state each time
 * rather than keeping its own copy. onCheckedChanged keeps the sex pair and the six FA buttons
 * mutually exclusive. The raw progress, the male flag and the checked FA index are saved to the
 * Bundle and written back to the widgets on restore.
 */
package adam.proteincalculator;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Main extends ActionBarActivity implements SeekBar.OnSeekBarChangeListener, RadioButton.OnCheckedChangeListener {
    private SeekBar seekBarWeight;
    private TextView tvWeight;
    private TextView tvResult;
    private RadioButton  radioButtonMale, radioButtonFemale;
    private RadioButton radioButtonFA1, radioButtonFA2, radioButtonFA3;
    private RadioButton radioButtonFA4, radioButtonFA5, radioButtonFA6;
    private AdView mAdView;
    /**
     * Bundle keys used by onSaveInstanceState and onRestoreInstanceState.
     */
    private final static String EXTRA_WEIGHT = "extra_weight";
    private final static String EXTRA_SEX = "extra_sex";
    private final static String EXTRA_FA = "extra_fa";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Init looks views up by id, so it only works after the layout is set.
        Init();
        InitAds();
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    	super.onRestoreInstanceState(savedInstanceState);
    	if (savedInstanceState != null)
    	{
    		// Update UBW
    		int weight = savedInstanceState.getInt(EXTRA_WEIGHT, 0);
    		// The Bundle holds raw progress, so the label adds the same 40 kg offset that
    		// onProgressChanged uses.
    		seekBarWeight.setProgress(weight); // Will trigger Calculate
    		tvWeight.setText((weight+40)+" kg");
    		// Update sex
    		boolean isMan = savedInstanceState.getBoolean(EXTRA_SEX, true);
    		// Checking male also unchecks female through onCheckedChanged, so the next line mostly
    		// confirms that state.
    		radioButtonMale.setChecked(isMan); // Will trigger Calculate
    		radioButtonFemale.setChecked(!isMan); // Will trigger Calculate
    		// Update FA
    		int faID = savedInstanceState.getInt(EXTRA_FA);
    		RadioButton[] fas = {radioButtonFA1, radioButtonFA2, radioButtonFA3, radioButtonFA4, radioButtonFA5, radioButtonFA6 };
    		for (int i=0; i<fas.length; i++)
    		{
    			if (i == faID) fas[i].setChecked(true);
    			else fas[i].setChecked(false);
    		}
    		// Earlier listener calls ran on a partly restored state, so the result is computed
    		// again once every widget is set.
    		Calculate();
    	}
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	RadioButton[] fas = {radioButtonFA1, radioButtonFA2, radioButtonFA3, radioButtonFA4, radioButtonFA5, radioButtonFA6 };
    	// If no FA button is checked, index 0 is saved, and a restore will then check FA1.
    	int faID = 0;
    	for (int i=0; i<fas.length; i++)
    	{
    		if (fas[i].isChecked())
    		{
    			faID = i;
    			break;
    		}
    	}
    	// Raw progress is stored, not kilograms, which matches how the restore applies it.
    	outState.putInt(EXTRA_WEIGHT, seekBarWeight.getProgress());
    	outState.putBoolean(EXTRA_SEX, radioButtonMale.isChecked());
    	outState.putInt(EXTRA_FA, faID);
    }

    private void Init() {
        seekBarWeight = (SeekBar)findViewById(R.id.seekBarWeight);
        radioButtonMale = (RadioButton) findViewById(R.id.radioButtonMale);
        radioButtonFemale = (RadioButton) findViewById(R.id.radioButtonFemale);
        radioButtonFA1 = (RadioButton) findViewById(R.id.radioButtonFA1);
        radioButtonFA2 = (RadioButton) findViewById(R.id.radioButtonFA2);
        radioButtonFA3 = (RadioButton) findViewById(R.id.radioButtonFA3);
        radioButtonFA4 = (RadioButton) findViewById(R.id.radioButtonFA4);
        radioButtonFA5 = (RadioButton) findViewById(R.id.radioButtonFA5);
        radioButtonFA6 = (RadioButton) findViewById(R.id.radioButtonFA6);
        
        tvWeight = (TextView)findViewById(R.id.tvWeight);
        tvResult = (TextView)findViewById(R.id.tvResult);

        seekBarWeight.setOnSeekBarChangeListener(this);
        radioButtonMale.setOnCheckedChangeListener(this);
        radioButtonFemale.setOnCheckedChangeListener(this);
        radioButtonFA1.setOnCheckedChangeListener(this);
        radioButtonFA2.setOnCheckedChangeListener(this);
        radioButtonFA3.setOnCheckedChangeListener(this);
        radioButtonFA4.setOnCheckedChangeListener(this);
        radioButtonFA5.setOnCheckedChangeListener(this);
        radioButtonFA6.setOnCheckedChangeListener(this);
    }

    /**
     * Loads a default ad request into the layout's ad view.
     */
    private void InitAds() {
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Converts progress to kilograms, e.g. progress 30 becomes 70 kg.
        progress+=40;
        if (seekBar.equals(seekBarWeight))
            tvWeight.setText(progress+" kg");
        Calculate();
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) { }
    @Override public void onStopTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Keep sex and FA selections mutually exclusive
        RadioButton[] fas = {radioButtonFA1, radioButtonFA2, radioButtonFA3, radioButtonFA4, radioButtonFA5, radioButtonFA6 };
        // Only check events clear the other buttons. The setChecked(false) calls below re-enter
        // this method with isChecked false, and those calls only recompute.
        if (compoundButton.equals(radioButtonMale) && isChecked)
            radioButtonFemale.setChecked(false);
        else if (compoundButton.equals(radioButtonFemale) && isChecked)
            radioButtonMale.setChecked(false);
        else {
            for (int i=0; i<fas.length; i++) {
                RadioButton btn = fas[i];
                if (compoundButton.equals(btn) && isChecked) {
                    for (int j=0; j<fas.length; j++) {
                        // Reference comparison skips the button that was just checked.
                        if (btn != fas[j])
                            fas[j].setChecked(false);
                    }
                    break;
                }
            }
        }
        Calculate();
    }
    
    // Calculate from UBW
    private void Calculate() {
        float min = 0;
        float max = 0;
        // Worked example: a 70 kg male with FA4 gives 70*100*1.2/100 = 84 and 70*100*1.6/100 =
        // 112. A female gets 71.4 and 95.2, which round to 71 and 95.
        int weight = seekBarWeight.getProgress() + 40;
        int sex;
        // Sex acts as a percentage factor and is used only by FA4 to FA6.
        if (radioButtonMale.isChecked()) sex = 100;
        else sex = 85;

        // The first checked FA button wins. If none is checked, min and max stay 0 and the text
        // reads 0.0g.
        if (radioButtonFA1.isChecked()) {
            min = max = weight * 0.75f;
        }
        else if (radioButtonFA2.isChecked()) {
            min = weight * 0.8f;
            max = weight * 1;
        }
        else if (radioButtonFA3.isChecked()) {
            min = max = weight * 1.2f;
        }
        else if (radioButtonFA4.isChecked()) {
            min = weight * sex * 1.2f / 100;
            max = weight * sex * 1.6f / 100;
        }
        else if (radioButtonFA5.isChecked()) {
            min = weight * sex * 1.4f / 100;
            max = weight * sex * 1.7f / 100;
        }
        else if (radioButtonFA6.isChecked()) {
            min = weight * sex * 1.5f / 100;
            max = weight * sex * 1.7f / 100;
        }
        // Math.round returns an int that goes back into a float, so the text shows values such as
        // "84.0g".
        min = Math.round(min);
        max = Math.round(max);
        // Equal bounds show a single value, e.g. FA1 at 80 kg gives "60.0g".
        tvResult.setText("You require approx " + (min==max ? min + "g" : min + "g to " + max + "g") + " of protein per day.");
    }
}
