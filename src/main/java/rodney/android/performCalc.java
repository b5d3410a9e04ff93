package rodney.android;

import java.util.StringTokenizer;

public class performCalc {

	String strIPAddressForProcess = null;
	String strSubnetForProcess = null;
	// this counter will get set to the correct number
	int intNumberOfNetworks = 1;

	String strBroadcastAddress;
	String strHostRange;
	String strWildcardAddress;

	int intNetworkClass = 0; // this is a counter for loops - with respect to
								// which Octet represents the network number
	int intNumberOfHosts;
	String strBinaryNetworkNumber;

	String strNetworkNumber = null;
	String strHostAddresses = null;
	String strBinaryIPA = null;
	String strBinarySNM = null;

	int intIPA_Octets[] = new int[4];
	int intSNM_Octets[] = new int[4];
	int intNetworkNumber_Octets[] = new int[4];
	int intBroadcastNetwork_Octets[] = new int[4];

	int IPA_Octets_Binary[][] = new int[4][8];
	int SNM_Octets_Binary[][] = new int[4][8];
	int Network_Octets_Binary[][] = new int[4][8];

	int intWildcardMask[] = new int[4];

	String strEnumNetworks[];

	public void setIPAddress(String IPAddress) {
		strIPAddressForProcess = IPAddress;
	}

	public void setSubnetMask(String SubnetMask) {
		strSubnetForProcess = SubnetMask;
	}

	public void setNetworkClass(int NetworkClass) {
		// The stored value is a zero-based octet index, so an argument of 0 selects the second
		// octet. CalculateNetworkNumber only builds a result for indexes 1 to 3 and returns an
		// empty string for anything else.
		intNetworkClass = NetworkClass + 1;
	}

	public String getNetworkAddress() {
		return strNetworkNumber;
	}

	public String getBroadcastAddress() {
		return strBroadcastAddress;
	}

	public String getIPA_Binary() {
		return strBinaryIPA;
	}

	public String getSNM_Binary() {
		return strBinarySNM;
	}

	public String getHostAddresses() {
		return strHostAddresses;
	}

	public int getNumberOfHosts() {
		return intNumberOfHosts;
	}

	public String getNetworkNumber() {
		return strNetworkNumber;
	}

	public String getBinaryNetworkNumber() {
		return strBinaryNetworkNumber;
	}

	public String getWildcardAddress() {
		return strWildcardAddress;
	}

	public int getNumberOfNetworks() {
		return intNumberOfNetworks;
	}

	public String[] getEnumNetworks() {
		return strEnumNetworks;
	}

	public int ErrorCheckInput() {
		// loop over IP Address and if there are any invalid data entries, stop
		// the process
		int intException = 9;

		try {
			TokenizeInput(strIPAddressForProcess, intIPA_Octets);
			intException = CheckInput(intIPA_Octets);
		} catch (Exception E) {

		}

		return intException;
	}

	public int SubnetCalculate() {
		// returns 9 if the input could not be parsed, otherwise the result of
		// CheckInput on the IP address
		int intException = 9;

		// Any exception ends the remaining steps and returns 9, but fields set before it keep their
		// values.
		try {
			TokenizeInput(strIPAddressForProcess, intIPA_Octets);
			intException = CheckInput(intIPA_Octets);

			TokenizeInput(strSubnetForProcess, intSNM_Octets);

			ConvertToBinary(intIPA_Octets, IPA_Octets_Binary);
			ConvertToBinary(intSNM_Octets, SNM_Octets_Binary);

			strBinaryIPA = FormatBinaryOutput(IPA_Octets_Binary);
			strBinarySNM = FormatBinaryOutput(SNM_Octets_Binary);

			// The steps must stay in this order. CalculateBroadcastAddress fills
			// intNetworkNumber_Octets and intWildcardMask, which the next binary conversion and
			// EnumNetworks read. EnumNetworks also sizes its result from intNumberOfNetworks, so
			// that count has to be set first.
			strNetworkNumber = CalculateNetworkNumber(IPA_Octets_Binary,
					SNM_Octets_Binary, intIPA_Octets, intNetworkClass);

			strBroadcastAddress = CalculateBroadcastAddress(intSNM_Octets,
					intNetworkNumber_Octets, intBroadcastNetwork_Octets,
					strNetworkNumber);

			ConvertToBinary(intNetworkNumber_Octets, Network_Octets_Binary);
			strBinaryNetworkNumber = FormatBinaryOutput(Network_Octets_Binary);

			strHostAddresses = CalculateHostAddresses(intNetworkNumber_Octets,
					intBroadcastNetwork_Octets);

			intNumberOfHosts = CalculateNumberOfHosts(SNM_Octets_Binary);
			intNumberOfNetworks = CalculateNumberNetworks(SNM_Octets_Binary);

			strEnumNetworks = EnumNetworks();

		} catch (Exception E) {
			intException = 9;
		}

		return intException;
	}

	public int NetworkHostsCalculate() {
		// returns 0 on success, 1 if the subnet mask could not be processed
		int intException = 1;

		try {
			TokenizeInput(strSubnetForProcess, intSNM_Octets);

			ConvertToBinary(intSNM_Octets, SNM_Octets_Binary);

			intNumberOfHosts = CalculateNumberOfHosts(SNM_Octets_Binary);
			intNumberOfNetworks = CalculateNumberNetworks(SNM_Octets_Binary);

			intException = 0;
		} catch (Exception E) {

		}

		return intException;
	}

	/**
	 * The result is 0 when every octet lies in 0..255, otherwise the 1-based position of the first
	 * bad octet.
	 */
	private int CheckInput(int[] IPA_Octets) {
		int intBadOctet = 0;
		for (int i = 0; i < IPA_Octets.length; i++) {
			if (IPA_Octets[i] > 255 || IPA_Octets[i] < 0) {
				intBadOctet = i + 1;
				break;
			}
		}

		return intBadOctet;
	}

	/**
	 * Tokens are written from index 0 in turn. More than four tokens throw an index exception, and
	 * non-numeric ones throw NumberFormatException. Octets not supplied keep what the array
	 * already held.
	 */
	private void TokenizeInput(String strInputAddress, int[] intOctets) {
		StringTokenizer st = new StringTokenizer(strInputAddress, ".");
		// if this fails there is no need to catch the error
		int i = 0;
		// this will initialize the Int array with the octets of the dotted
		// address String
		while (st.hasMoreElements()) {
			intOctets[i] = Integer.parseInt(st.nextToken());
			i++;
		}
	}

	/**
	 * Column 0 holds the 128 bit, so 192 becomes 1,1,0,0,0,0,0,0. Values above 255 set every bit,
	 * and negatives set none.
	 */
	private void ConvertToBinary(int[] intOctets, int[][] intBinaryArray) {
		for (int i = 0; i < intOctets.length; i++) {
			int j = 0;
			int checkDecimal = intOctets[i];
			// this should just put the correct value into the array
			if (checkDecimal >= 128) {
				intBinaryArray[i][j] = 1;
				checkDecimal -= 128;
			} else
				intBinaryArray[i][j] = 0;
			j++;
			if (checkDecimal >= 64) {
				intBinaryArray[i][j] = 1;
				checkDecimal -= 64;
			} else
				intBinaryArray[i][j] = 0;
			j++;
			if (checkDecimal >= 32) {
				intBinaryArray[i][j] = 1;
				checkDecimal -= 32;
			} else
				intBinaryArray[i][j] = 0;
			j++;
			if (checkDecimal >= 16) {
				intBinaryArray[i][j] = 1;
				checkDecimal -= 16;
			} else
				intBinaryArray[i][j] = 0;
			j++;
			if (checkDecimal >= 8) {
				intBinaryArray[i][j] = 1;
				checkDecimal -= 8;
			} else
				intBinaryArray[i][j] = 0;
			j++;
			if (checkDecimal >= 4) {
				intBinaryArray[i][j] = 1;
				checkDecimal -= 4;
			} else
				intBinaryArray[i][j] = 0;
			j++;
			if (checkDecimal >= 2) {
				intBinaryArray[i][j] = 1;
				checkDecimal -= 2;
			} else
				intBinaryArray[i][j] = 0;
			j++;
			if (checkDecimal >= 1) {
				intBinaryArray[i][j] = 1;
				checkDecimal -= 1;
			} else
				intBinaryArray[i][j] = 0;

		}
	}

	private String FormatBinaryOutput(int[][] intBinaryOctets) {
		String strOutputArray[] = new String[4];

		for (int r = 0; r < intBinaryOctets.length; r++) {
			String strAssembleOutput = "";
			for (int c = 0; c < intBinaryOctets[r].length; c++) {
				strAssembleOutput = strAssembleOutput + ""
						+ intBinaryOctets[r][c];
			}
			strOutputArray[r] = strAssembleOutput;
		}

		// This produces output like 11000000-10101000-00000001-01000000.
		return strOutputArray[0] + "-" + strOutputArray[1]
				+ "-" + strOutputArray[2] + "-" + strOutputArray[3];
	}

	private String CalculateNetworkNumber(int[][] IPA_Binary,
			int[][] NWM_Binary, int[] IPA_Octets, int NetworkClass) {
		// only really interested in the octet defined in NetworkClass -- as
		// this is
		// the octet being used for comparison with the network mask

		String value = "";

		int IPA_InterestingSubnet = 0;

		// this will only calculate using bit weighting

		if (IPA_Binary[NetworkClass][0] == 1 && NWM_Binary[NetworkClass][0] == 1)
			IPA_InterestingSubnet = 128;

		if (IPA_Binary[NetworkClass][1] == 1 && NWM_Binary[NetworkClass][1] == 1)
			IPA_InterestingSubnet += 64;

		if (IPA_Binary[NetworkClass][2] == 1 && NWM_Binary[NetworkClass][2] == 1)
			IPA_InterestingSubnet += 32;

		if (IPA_Binary[NetworkClass][3] == 1 && NWM_Binary[NetworkClass][3] == 1)
			IPA_InterestingSubnet += 16;

		if (IPA_Binary[NetworkClass][4] == 1 && NWM_Binary[NetworkClass][4] == 1)
			IPA_InterestingSubnet += 8;

		if (IPA_Binary[NetworkClass][5] == 1 && NWM_Binary[NetworkClass][5] == 1)
			IPA_InterestingSubnet += 4;

		if (IPA_Binary[NetworkClass][6] == 1 && NWM_Binary[NetworkClass][6] == 1)
			IPA_InterestingSubnet += 2;

		if (IPA_Binary[NetworkClass][7] == 1 && NWM_Binary[NetworkClass][7] == 1)
			IPA_InterestingSubnet += 1;

		if (NetworkClass == 1)
			value = IPA_Octets[0] + "." + IPA_InterestingSubnet + ".0.0";

		if (NetworkClass == 2)
			value = IPA_Octets[0] + "." + IPA_Octets[1] + "."
					+ IPA_InterestingSubnet + ".0";

		if (NetworkClass == 3)
			value = IPA_Octets[0] + "." + IPA_Octets[1] + "." + IPA_Octets[2]
					+ "." + IPA_InterestingSubnet;

		return value;
	}

	private String CalculateBroadcastAddress(int[] SNM_Octets,
			int[] NetworkNumber_Octets, int[] BroadcastNetwork_Octets,
			String NetworkNumber) {
		// converted the Strings to Int arrays for convenience in reusing
		// TokenizeInput
		TokenizeInput(NetworkNumber, NetworkNumber_Octets);

		for (int i = 0; i < SNM_Octets.length; i++) {
			intWildcardMask[i] = 255 - SNM_Octets[i];
			BroadcastNetwork_Octets[i] = intWildcardMask[i]
					+ NetworkNumber_Octets[i];
		}

		// this is the wildcard address
		strWildcardAddress = intWildcardMask[0] + "." + intWildcardMask[1]
				+ "." + intWildcardMask[2] + "." + intWildcardMask[3];

		return BroadcastNetwork_Octets[0] + "." + BroadcastNetwork_Octets[1]
				+ "." + BroadcastNetwork_Octets[2] + "."
				+ BroadcastNetwork_Octets[3];
	}

	private String CalculateHostAddresses(int[] NetworkNumber_Octets,
			int[] BroadcastNetwork_Octets) {

		int intFirstHost = NetworkNumber_Octets[3] + 1;
		int intLastHost = BroadcastNetwork_Octets[3] - 1;

		return NetworkNumber_Octets[0] + "." + NetworkNumber_Octets[1] + "."
				+ NetworkNumber_Octets[2] + "." + intFirstHost + "-"
				+ BroadcastNetwork_Octets[0] + "."
				+ BroadcastNetwork_Octets[1] + "."
				+ BroadcastNetwork_Octets[2] + "." + intLastHost;
	}

	/**
	 * The result is 2 to the power of the zero mask bits, minus 2, so a /26 mask gives 64 - 2 =
	 * 62. A /32 mask gives -1, and an all-zero mask wraps 2^32 to 0 and returns -2.
	 */
	private int CalculateNumberOfHosts(int[][] SNM_Binary_Octets) {
		// everything from now on will be working from the bottom up
		int value = 1;

		for (int r = 3; r > -1; r--) {
			for (int c = 7; c > -1; c--) {
				if (SNM_Binary_Octets[r][c] == 0)
					value = value * 2;
			}
		}

		value -= 2;

		return value;
	}

	/**
	 * The result is 2 to the power of the set bits in the interesting octet, so 192 there gives 4
	 * and 255 gives 256.
	 */
	private int CalculateNumberNetworks(int[][] SNM_Binary_Octets) {
		// each mask bit set in the interesting octet doubles the network count
		int value = 1;

		for (int c = 0; c < 8; c++) {
			if (SNM_Binary_Octets[intNetworkClass][c] == 1)
				value = value * 2;
		}

		return value;
	}

	private String[] EnumNetworks() {
		String[] value = new String[intNumberOfNetworks];

		// work our way through dynamically
		int[] intWorkingNetworkLow = new int[4];
		int[] intWorkingNetworkHigh = new int[4];

		for (int m = 0; m < intWorkingNetworkLow.length; m++) {
			intWorkingNetworkLow[m] = intNetworkNumber_Octets[m];
			intWorkingNetworkHigh[m] = intNetworkNumber_Octets[m];
		}

		// Octets after the interesting one span their full range, 0 in the low address and 255 in
		// the high one.
		intWorkingNetworkLow[intNetworkClass] = 0;
		if (intNetworkClass == 2)
			intWorkingNetworkHigh[3] = 255;
		if (intNetworkClass == 1) {
			intWorkingNetworkHigh[2] = 255;
			intWorkingNetworkHigh[3] = 255;
		}

		// each network spans the wildcard mask of the interesting octet; the
		// next one starts right after the previous one ends

		for (int i = 0; i < value.length; i++) {
			intWorkingNetworkHigh[intNetworkClass] = intWorkingNetworkLow[intNetworkClass]
					+ intWildcardMask[intNetworkClass];
			value[i] = intWorkingNetworkLow[0] + "." + intWorkingNetworkLow[1]
					+ "." + intWorkingNetworkLow[2] + "."
					+ intWorkingNetworkLow[3] + " - "
					+ intWorkingNetworkHigh[0] + "." + intWorkingNetworkHigh[1]
					+ "." + intWorkingNetworkHigh[2] + "."
					+ intWorkingNetworkHigh[3];

			intWorkingNetworkLow[intNetworkClass] = intWorkingNetworkHigh[intNetworkClass] + 1;
		}

		return value;
	}
}
