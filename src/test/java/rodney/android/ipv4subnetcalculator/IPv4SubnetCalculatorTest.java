package rodney.android.ipv4subnetcalculator;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IPv4SubnetCalculatorTest {

	IPv4SubnetCalculator actCalc;

	@Before
	public void StartActivity() {
		// setup() takes the activity through creation and resume, so onCreate has already filled
		// the spinner for the default class.
		actCalc = Robolectric.buildActivity(IPv4SubnetCalculator.class).setup().get();
	}

	private void EnterAddress(String strOctet1, String strOctet2, String strOctet3, String strOctet4) {
		((TextView) actCalc.findViewById(R.id.txtIPAddress_Octet1)).setText(strOctet1);
		((TextView) actCalc.findViewById(R.id.txtIPAddress_Octet2)).setText(strOctet2);
		((TextView) actCalc.findViewById(R.id.txtIPAddress_Octet3)).setText(strOctet3);
		((TextView) actCalc.findViewById(R.id.txtIPAddress_Octet4)).setText(strOctet4);
	}

	private String Text(int intViewId) {
		return ((TextView) actCalc.findViewById(intViewId)).getText().toString();
	}

	private ListView Networks() {
		return actCalc.findViewById(R.id.tab2);
	}

	@Test
	public void CalculatesClassCSubnet() {
		EnterAddress("192", "168", "1", "77");
		Spinner spinMask = actCalc.findViewById(R.id.spinSubnetMask);
		// Index 2 in class C is two mask bits, i.e. 256 - 64 = 192 in the last octet.
		spinMask.setSelection(2);
		assertEquals("255.255.255.192", spinMask.getSelectedItem());
		actCalc.findViewById(R.id.btnCalculate).performClick();

		assertEquals("192.168.1.64", Text(R.id.lblNetworkNumber));
		assertEquals("192.168.1.127", Text(R.id.lblBroadcastAddress));
		assertEquals("192.168.1.65-192.168.1.126", Text(R.id.lblHostAddressRange));
		assertEquals("62", Text(R.id.lblNumberOfHosts));
		assertEquals("4", Text(R.id.lblNumberOfNetworks));
		assertEquals("0.0.0.63", Text(R.id.lblWildcardMask));
		assertEquals("11000000-10101000-00000001-01001101", Text(R.id.lblBinaryAddress));
		assertEquals("11111111-11111111-11111111-11000000", Text(R.id.lblBinarySubnetMask));
		assertEquals("11000000-10101000-00000001-01000000", Text(R.id.lblBinaryNetworkAddress));
		String strExpected[] = { "192.168.1.0 - 192.168.1.63", "192.168.1.64 - 192.168.1.127",
				"192.168.1.128 - 192.168.1.191", "192.168.1.192 - 192.168.1.255" };
		assertEquals(strExpected.length, Networks().getAdapter().getCount());
		for (int i = 0; i < strExpected.length; i++)
			assertEquals(strExpected[i], Networks().getAdapter().getItem(i));
	}

	@Test
	public void ShowsErrorMessages() {
		EnterAddress("300", "168", "1", "77");
		actCalc.findViewById(R.id.btnCalculate).performClick();
		assertEquals(actCalc.getString(R.string.labelError_Code1), ShadowToast.getTextOfLatestToast());

		// An octet too large for any listed code is expected to fall through to the generic
		// message.
		EnterAddress("192", "168", "1", "99999999999");
		actCalc.findViewById(R.id.btnCalculate).performClick();
		assertEquals(actCalc.getString(R.string.labelError_Code9), ShadowToast.getTextOfLatestToast());

		// Both clicks failed validation, so the result labels stay empty and the list never gets
		// an adapter.
		assertEquals("", Text(R.id.lblNetworkNumber));
		assertEquals("", Text(R.id.lblNumberOfHosts));
		assertEquals(null, Networks().getAdapter());
	}

	@Test
	public void ClassChangeRefillsMasks() {
		EnterAddress("172", "16", "77", "5");
		((RadioButton) actCalc.findViewById(R.id.radioClassB)).setChecked(true);
		Spinner spinMask = actCalc.findViewById(R.id.spinSubnetMask);
		spinMask.setSelection(4);
		assertEquals("255.255.240.0", spinMask.getSelectedItem());
		actCalc.findViewById(R.id.btnCalculate).performClick();

		assertEquals("172.16.64.0", Text(R.id.lblNetworkNumber));
		assertEquals(16, Networks().getAdapter().getCount());
		assertEquals("172.16.0.0 - 172.16.15.255", Networks().getAdapter().getItem(0));
		assertEquals("172.16.240.0 - 172.16.255.255", Networks().getAdapter().getItem(15));
	}

	@Test
	public void SliderShowsNetworksAndHosts() {
		((RadioButton) actCalc.findViewById(R.id.radioClassB)).setChecked(true);
		((SeekBar) actCalc.findViewById(R.id.seekNetworkHosts)).setProgress(4);
		// Class B with 4 bits leaves 12 host bits: 2^12 - 2 = 4094 hosts over 16 networks.
		assertEquals(actCalc.getString(R.string.textNetworkSlider, 16, 4094), Text(R.id.textNetworkSlider));

		((SeekBar) actCalc.findViewById(R.id.seekNetworkHosts)).setProgress(2);
		((RadioButton) actCalc.findViewById(R.id.radioClassC)).setChecked(true);
		// The class change fires after the slider move, so the label reflects class C with 2 bits:
		// 2^6 - 2 = 62 hosts, 4 networks.
		assertEquals(actCalc.getString(R.string.textNetworkSlider, 4, 62), Text(R.id.textNetworkSlider));
	}
}
