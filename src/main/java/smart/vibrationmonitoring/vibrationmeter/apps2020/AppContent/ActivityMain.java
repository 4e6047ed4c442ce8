/*
 * Shows live three-axis vibration readings as a scrolling line chart and a text level of the
 * recent peak. onCreate binds the views, applies the promotional status and builds the intensity
 * text, then calls initChart. initChart builds the chart and starts two self-reposting Handler
 * loops: one appends filtered sensor values every samplePeriod ms, and the other shows the peak
 * seen since its last run every displayPeriod ms. The running flag, cleared in onDestroy, keeps
 * both loops from rescheduling, and each axis button toggles its line and series.
 */
package smart.vibrationmonitoring.vibrationmeter.apps2020.AppContent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import promo.ProManager;
import resources.ResourceStrings;
import smart.vibrationmonitoring.vibrationmeter.apps2020.R;
import vibration.IntensitySpannable;
import vibration.SeismicIntensityScale;
import vibration.VibrationSensor;

public class ActivityMain extends FragmentActivity implements View.OnClickListener {

	public int samplePeriod;
	o3.d_2 dataSet;
	o3.c_2 xData, yData, zData;
	LinearLayout chartContainer;
	ImageButton xButton, yButton, zButton;
	p3.d_2 chart;
	p3.e_2 lineX, lineY, lineZ;
	m3.b_2 chartView;
	AtomicBoolean updating, xVisible, yVisible, zVisible;
	Handler samplerHandler;
	Runnable sampler;
	Runnable displayUpdater;
	VibrationSensor sensor;
	
	Handler displayHandler;
	public int displayPeriod;
	float timeOffset;
	/**
	 * Peak across all axes since the last display refresh: sample raises it and the display
	 * updater resets it to zero.
	 */
	Float maxValue = 0f;
	Long lastSampleTime;
	Long windowMs;
	Long xTime, yTime, zTime;
	int frameTime;
	IntensitySpannable valueText;
	TextView valueView;
	AtomicBoolean running;
	
	/**
	 * By default the text refreshes every 3000 ms, a sample is taken every 10 ms, and 200 ms is
	 * added to each sample's time step.
	 */
	public ActivityMain() {
		super();
		displayPeriod = 3000;
		samplePeriod = 10;
		timeOffset = 200;
	}
	
	public void initChart() {
		running = new AtomicBoolean();
		running.set( true );
		// The per-axis time counters start at zero and grow by each frame's step, and a
		// lastSampleTime of zero marks that no sample has been taken yet.
		xTime = yTime = zTime = lastSampleTime = 0L;
		// Sixty seconds of time axis, passed to the chart below.
		windowMs = 60000L;
		updating = new AtomicBoolean(false);

		dataSet = new o3.d_2();

		chart = new p3.d_2();
		chart.b( Color.GRAY );
		chart.u( Color.GRAY );
		chart.a( new int[] { 0, SeismicIntensityScale.chartLeftMargin, SeismicIntensityScale.chartBottomMargin, 0 } );
		chart.a( true );
		chart.v( Color.argb( 0, 1, 1, 1 ) );
		chart.c(0);
		chart.b( true );
		chart.f( false );
		chart.d(-1.999999);
		chart.c(1.999999);
		chart.b(0.0);
		chart.a( (double) windowMs );
		chart.w( 16 );
		chart.x( 8 );
		chart.a(0, Color.DKGRAY);
		chart.a( Paint.Align.RIGHT );
		chart.e( true );
		chart.b( false, false );
		chart.a( false, false );
		chart.a( (float) SeismicIntensityScale.stepSize );
		
		lineX = new p3.e_2();
		lineX.a( Color.BLUE );
		lineX.a( 3.0F );
		lineX.a( false );

		lineY = new p3.e_2();
		lineY.a( Color.RED );
		lineY.a( 3.0F );
		lineY.a( false );
		
		lineZ = new p3.e_2();
		lineZ.a( Color.rgb( 156, 156, 156 ) );
		lineZ.a( 3.0F );
		lineZ.a( false );
		
		chart.a( lineX );
		chart.a( lineY );
		chart.a( lineZ );
		
		xData = new o3.c_2( "" );
		yData = new o3.c_2( "" );
		zData = new o3.c_2( "" );

		dataSet.a( xData );
		dataSet.a( yData );
		dataSet.a( zData );

		chartView = m3.a_2.a( this, dataSet, chart, "" );

		chartContainer.addView(chartView);

		samplerHandler = new Handler();
		displayHandler = new Handler();
		sampler = new Runnable() {
			@Override
			public void run() {
				sample();

				// Clearing the flag after each pass lets the next sample run, since sample sets it
				// on entry.
				updating.set( false );
				
				if( running.get() ) samplerHandler.postDelayed( sampler, samplePeriod );
			}
		};
		
		displayUpdater = new Runnable() {
			@Override
			public void run() {
				valueText.setLevel( maxValue );
				valueView.setText( valueText );
				
				if( running.get() ) displayHandler.postDelayed( displayUpdater, displayPeriod );
				
				// Reset after displaying, so the next text shows only the peak reached in the
				// following period.
				maxValue = 0f;
			}
		};
		
		valueText.setLevel( maxValue );
		valueView.setText( valueText );
		
		sensor = new VibrationSensor( this );
		samplerHandler.postDelayed( sampler, samplePeriod );
		// The first display pass waits only samplePeriod, so the text updates almost at once;
		// later passes wait displayPeriod.
		displayHandler.postDelayed( displayUpdater, samplePeriod );
		
	}

	public void sample() {
		// A pass is skipped while the updating flag is still set from an earlier one.
		if (!updating.get()) {
			updating.set(true);
			
			if (lastSampleTime == 0L) lastSampleTime = System.currentTimeMillis();
			// Elapsed wall time since the previous sample; on the first call lastSampleTime was
			// just set, so this is 0.
			frameTime = (int) (System.currentTimeMillis() - lastSampleTime);
			// timeOffset is added to every step, so a 10 ms gap gives a 210 ms step and the first
			// sample's step is 200 ms; the float sum is cast back to int.
			frameTime += timeOffset;
			
			xTime = xTime + frameTime;
			yTime = yTime + frameTime;
			zTime = zTime + frameTime;

			xData.a( xTime, sensor.getFilteredX() );
			yData.a( yTime, sensor.getFilteredY() );
			zData.a( zTime, sensor.getFilteredZ() );

			// Scroll the visible window once the data passes its right edge
			if (chart.O() < xTime) {
				if (xData.b() > 0)
					xData.f(0);
				if (yData.b() > 0)
					yData.f(0);
				if (zData.b() > 0)
					zData.f(0);
				chart.b(chart.P() + frameTime);
				chart.a(chart.O() + frameTime);
			}
			
			// Takes the largest of the three filtered readings as signed values, so a more
			// negative reading never wins.
			float curMax = sensor.getFilteredX();
			
			if (curMax < sensor.getFilteredY() ) curMax = sensor.getFilteredY();
			if (curMax < sensor.getFilteredZ() ) curMax = sensor.getFilteredZ();
			if (curMax > maxValue) maxValue = curMax;

			chartView.a();
			// Stamped after the pass, so the next step measures only the gap until the next
			// sample, not this pass's own work.
			lastSampleTime = System.currentTimeMillis();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.x:
			// Each button flips its axis flag: showing re-adds the line and its series, and hiding
			// removes both and shows the pressed image.
			xVisible.set( !xVisible.get() );
			if( xVisible.get() ) {
				xButton.setImageResource( R.drawable.selector_x );
				chart.a( lineX );
				dataSet.a( xData );
			} else {
				xButton.setImageResource( R.drawable.button_x_pressed );
				chart.b( lineX );
				dataSet.b( xData );
			}
			break;
		case R.id.y:
			yVisible.set( !yVisible.get() );
			if( yVisible.get() ) {
				yButton.setImageResource( R.drawable.selector_y );
				chart.a( lineY );
				dataSet.a( yData );
			} else {
				yButton.setImageResource( R.drawable.button_y_pressed );
				chart.b( lineY );
				dataSet.b( yData );
			}
			break;
		case R.id.z:
			zVisible.set( !zVisible.get() );
			if( zVisible.get() ) {
				zButton.setImageResource( R.drawable.selector_z );
				chart.a( lineZ );
				dataSet.a( zData );
			} else {
				zButton.setImageResource( R.drawable.button_z_pressed );
				chart.b( lineZ );
				dataSet.b( zData );
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView( R.layout.activity_main );
		
		valueView = findViewById( R.id.textViewTVal );
		xVisible = new AtomicBoolean( true );
		yVisible = new AtomicBoolean( true );
		zVisible = new AtomicBoolean( true );
		
		// Runs before the chart is built; it reads the installed packages and may show a one-time
		// toast.
		ProManager.getInstance().applyProStatus( this );
	    
		getPreferences( Context.MODE_PRIVATE );

		chartContainer = findViewById(R.id.chartContainer);

		xButton = findViewById(R.id.x);
		yButton = findViewById(R.id.y);
		zButton = findViewById(R.id.z);

		valueText = new IntensitySpannable( ResourceStrings.load( SeismicIntensityScale.descriptions ), this );
		
		PreferenceManager.getDefaultSharedPreferences( this );
				
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
		
	    xButton.setOnClickListener(this);
	    yButton.setOnClickListener(this);
	    zButton.setOnClickListener(this);
	    
		// Must come last, since it uses chartContainer, valueView and valueText assigned above.
		initChart();
	    
	}

	@Override
	protected void onDestroy() {
		// Stops both loops after their current pass and the sensor's events.
		running.set( false );
		sensor.unregister();
		super.onDestroy();
	}

}
