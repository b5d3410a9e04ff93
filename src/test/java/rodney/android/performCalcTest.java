/*
 * Calls performCalc directly with no screen: setters first, then SubnetCalculate, whose return
 * code is 0 on success.
 */
package rodney.android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class performCalcTest {

	@Test
	public void CalculatesClassASubnet() {
		performCalc pcSubnet = new performCalc();
		pcSubnet.setIPAddress("10.77.3.4");
		// 192 in the second octet borrows 2 bits for class A: 77 AND 192 = 64, leaving 22 host
		// bits, 2^22 - 2 = 4194302.
		pcSubnet.setSubnetMask("255.192.0.0");
		pcSubnet.setNetworkClass(0);

		assertEquals(0, pcSubnet.SubnetCalculate());
		assertEquals("10.64.0.0", pcSubnet.getNetworkNumber());
		assertEquals("10.127.255.255", pcSubnet.getBroadcastAddress());
		assertEquals("10.64.0.1-10.127.255.254", pcSubnet.getHostAddresses());
		assertEquals(4194302, pcSubnet.getNumberOfHosts());
		assertEquals(4, pcSubnet.getNumberOfNetworks());
		assertEquals("0.63.255.255", pcSubnet.getWildcardAddress());
		assertEquals("10.0.0.0 - 10.63.255.255", pcSubnet.getEnumNetworks()[0]);
		assertEquals("10.192.0.0 - 10.255.255.255", pcSubnet.getEnumNetworks()[3]);
	}

	@Test
	public void RejectsBadSubnetMask() {
		performCalc pcSubnet = new performCalc();
		pcSubnet.setIPAddress("10.77.3.4");
		pcSubnet.setSubnetMask("255.x.0.0");
		pcSubnet.setNetworkClass(0);

		// A non-numeric mask octet is expected to make SubnetCalculate itself return 9.
		assertEquals(9, pcSubnet.SubnetCalculate());
	}
}
