/*
 * Builds an IPv4 subnet calculator screen: the user picks a network class, a subnet mask and an
 * address, and the activity passes these to a shared performCalc object and shows what it returns.
 * The class radio group sets which octet the mask bits fall in, so any class change rebuilds the
 * mask spinner and the networks/hosts slider text. The slider feeds its bit count through the same
 * mask builder as the spinner. The Calculate button sets address, mask and class on performCalc,
 * checks the input first, and only on success runs the calculation and fills the labels and the
 * network list.
 */
package rodney.android.ipv4subnetcalculator;

import rodney.android.performCalc;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class IPv4SubnetCalculator extends Activity {

	/**
	 * One calculator instance holds all inputs between calls, so every path sets class and mask on
	 * it again before asking it for results.
	 */
	performCalc pcSubnet = new performCalc();

	RadioGroup radNetworkClass;
	Spinner spinSubnetMask;
	SeekBar seekNetworkHosts;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		radNetworkClass = findViewById(R.id.radNetworkClass);
		spinSubnetMask = findViewById(R.id.spinSubnetMask);
		seekNetworkHosts = findViewById(R.id.seekNetworkHosts);

		// Must come after the view lookups, since it reads the radio group and fills the spinner.
		FillSubnetMasks();
		radNetworkClass
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Mask strings depend on the class, so the spinner list is rebuilt before
						// the slider text is worked out again.
						FillSubnetMasks();
						NetworkHostsSlider();
					}
				});

		seekNetworkHosts
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						NetworkHostsSlider();
					}

					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					public void onStopTrackingTouch(SeekBar seekBar) {
					}
				});

		findViewById(R.id.btnCalculate).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						Calculate();
					}
				});
	}

	private int GetNetworkClass() {
		// 0 for class A, 1 for class B, 2 for class C, as performCalc takes it
		int intChecked = radNetworkClass.getCheckedRadioButtonId();

		// Anything other than A or B, including no checked button, counts as class C.
		if (intChecked == R.id.radioClassA)
			return 0;
		if (intChecked == R.id.radioClassB)
			return 1;
		return 2;
	}

	private String GetSubnetMask(int intMaskBits) {
		// octets before the octet of interest are 255, after it 0, and in it
		// the top intMaskBits bits are set
		int intOctetOfInterest = GetNetworkClass() + 1;
		String strMask = "";

		for (int i = 0; i < 4; i++) {
			int intOctet = 0;
			if (i < intOctetOfInterest)
				intOctet = 255;
			if (i == intOctetOfInterest)
				intOctet = 256 - (256 >> intMaskBits);
			strMask = strMask + (i == 0 ? "" : ".") + intOctet;
		}

		return strMask;
	}

	private void FillSubnetMasks() {
		// Nine entries cover 0 to 8 mask bits, so spinner position equals the number of bits
		// borrowed.
		String strMasks[] = new String[9];

		for (int i = 0; i < strMasks.length; i++)
			strMasks[i] = GetSubnetMask(i);

		spinSubnetMask.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, strMasks));
	}

	private void NetworkHostsSlider() {
		// Class is set before the mask so both describe the same selection when the counts are
		// worked out.
		pcSubnet.setNetworkClass(GetNetworkClass());
		pcSubnet.setSubnetMask(GetSubnetMask(seekNetworkHosts.getProgress()));

		// On a nonzero result the slider label keeps its previous text.
		if (pcSubnet.NetworkHostsCalculate() == 0)
			SetText(R.id.textNetworkSlider, getString(R.string.textNetworkSlider,
					pcSubnet.getNumberOfNetworks(), pcSubnet.getNumberOfHosts()));
	}

	private String GetText(int intViewId) {
		return ((TextView) findViewById(intViewId)).getText().toString();
	}

	private void SetText(int intViewId, String strText) {
		((TextView) findViewById(intViewId)).setText(strText);
	}

	private int GetErrorMessage(int intError) {
		switch (intError) {
		case 1:
			return R.string.labelError_Code1;
		case 2:
			return R.string.labelError_Code2;
		case 3:
			return R.string.labelError_Code3;
		case 4:
			return R.string.labelError_Code4;
		}
		// Any nonzero code outside 1 to 4 gets the generic message.
		return R.string.labelError_Code9;
	}

	private void Calculate() {
		pcSubnet.setIPAddress(GetText(R.id.txtIPAddress_Octet1) + "."
				+ GetText(R.id.txtIPAddress_Octet2) + "."
				+ GetText(R.id.txtIPAddress_Octet3) + "."
				+ GetText(R.id.txtIPAddress_Octet4));
		pcSubnet.setSubnetMask((String) spinSubnetMask.getSelectedItem());
		pcSubnet.setNetworkClass(GetNetworkClass());

		int intError = pcSubnet.ErrorCheckInput();
		// Returning here skips the calculation, so labels and the list keep whatever they showed
		// before.
		if (intError != 0) {
			Toast.makeText(this, GetErrorMessage(intError), Toast.LENGTH_LONG)
					.show();
			return;
		}

		pcSubnet.SubnetCalculate();

		SetText(R.id.lblNetworkNumber, pcSubnet.getNetworkNumber());
		SetText(R.id.lblBroadcastAddress, pcSubnet.getBroadcastAddress());
		SetText(R.id.lblHostAddressRange, pcSubnet.getHostAddresses());
		SetText(R.id.lblNumberOfHosts, "" + pcSubnet.getNumberOfHosts());
		SetText(R.id.lblNumberOfNetworks, "" + pcSubnet.getNumberOfNetworks());
		SetText(R.id.lblWildcardMask, pcSubnet.getWildcardAddress());
		SetText(R.id.lblBinaryAddress, pcSubnet.getIPA_Binary());
		SetText(R.id.lblBinarySubnetMask, pcSubnet.getSNM_Binary());
		SetText(R.id.lblBinaryNetworkAddress, pcSubnet.getBinaryNetworkNumber());

		((ListView) findViewById(R.id.tab2)).setAdapter(new ArrayAdapter<String>(
				this, R.layout.list_item, pcSubnet.getEnumNetworks()));
	}
}
