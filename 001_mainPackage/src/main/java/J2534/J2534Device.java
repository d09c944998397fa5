/*
 * Drives a native pass-through vehicle interface library. The constructor loads the library and
 * opens the device; channels are then connected, filtered, read and written, and finally
 * disconnected and closed. Every native call passes its inputs and receives its outputs through
 * the one shared j2534Args object, so each method sets channelId, numMessages, timeout, protocol
 * or flags there just before calling. Values left by one call, such as the device ID, channel ID
 * and protocol, are reused by later ones. Native results are integer codes where zero means
 * success; open failures are thrown, while most other non-zero codes are only printed. Opening and
 * VIN reading also write the serial number, connection type, device name, adapter type and VIN
 * into the shared AppState.
 */
package J2534;

import bus.AdapterType;
import core.AppState;
import bus.Channel;
import bus.Module;
import core.OpenFlags;
import lombok.SneakyThrows;

public class J2534Device
{
	private static final long serialVersionUID = 1L;
	private int status;
	private int errorCode;
	private int flags;
	/**
	 * Compared with a channel's protocolId in openChannel to pick which config ioctl to send;
	 * readVinFromBus also stamps its request with protocolCanPs.
	 */
	private static int protocolSwCanPs = 0x8008;
	private static int protocolCanPs = 0x8004;
	private static int defaultValue = 1;
	private int lastResult;
	/**
	 * Reused by setupFilters for every filter it starts, so its bytes are overwritten on each call
	 * rather than kept per channel.
	 */
	private J2534Message patternMsg;
	private J2534Message maskMsg;
	/**
	 * Rebuilt with exactly one parameter before each config ioctl in openChannel.
	 */
	private J2534SConfigList configList = new J2534SConfigList();
	private J2534SConfig[] configs;
	/**
	 * Filled by VCIGetModuleIds in openDevice; openDevice reads uiNumVCIItems and pVCIItems from
	 * it to find the module with the device's serial number.
	 */
	private VCIItemList vciItems = new VCIItemList(55);
	public VCIArgs vciArgs = new VCIArgs();
	public J2534Args j2534Args = new J2534Args();
	/**
	 * Set by openDevice once a VCI handle is usable, which makes later openDevice calls do
	 * nothing; cleared only by closeDevice.
	 */
	private boolean vciConnected;
	private boolean ready;
	private int retries;
	private AppState state;
	private boolean busy;

	public native int LoadJ2534();
	public native int LoadVCI();

	public native int getConnectedDeviceInfo(J2534Args args);
	public native int getDefaultDeviceInfo(J2534Args args);

	// VCI API methods
	public native int VCIAPIConstruct();
	public native int VCIDestruct();
	public native int VCIGetModuleIds(VCIItemList vciItems);
	public native int VCIConnect(int SerialNumber, int EVCIInterface, VCIArgs vciArgs);
	public native int VCIDisconnect(VCIArgs vciArgs);
	public native int VCIGetA2D(int num, VCIArgs vcihandle);
	public native int VCIGetDLCPinVoltage(VCIArgs vciArgs, VCIPinVoltageItem[] VCIPinVoltageItems);

	public native int passThruOpen(J2534Args args, int FLAGS);
	private native int passThruClose(J2534Args j2534ptr);
	private native int passThruConnect(J2534Args j2534ptr);
	private native int passThruDisconnect(J2534Args j2534ptr);
	private native int passThruWriteMsgs(J2534Args j2534ptr, Object writeMsgPtr);
	private native int passThruReadMsgs(J2534Args j2534ptr, Object ptr);
	public native int passThruStartPeriodicMsg(J2534Args j2534ptr, J2534Message periodicMsg);
	public native int passThruStopPeriodicMsg(J2534Args j2534ptr);
	public native int passThruStartMsgFilter(J2534Args j2534ptr, J2534Message mask, J2534Message pattern, J2534Message flowCntrl);
	public native int passThruStopMsgFilter(J2534Args j2534ptr);
	public native int passThruSetProgrammingVoltage(J2534Args j2534ptr);
	public native int passThruReadVersion(J2534Args j2534ptr);
	public native int passThruGetLastError(J2534Args j2534ptr);
	public native int passThruIoctl(int ChannelID, int IoctlID, Object InputMsg, Object OutputMsg);

	public native String[] GetRegisteryEntries();

	/**
	 * Loads the wrapper library and opens the device; a failure to load or open is thrown.
	 */
	public J2534Device(AppState state)
	{
		this.state = state;
		maskMsg = new J2534Message();
		patternMsg = new J2534Message();
		vciConnected = false;
		loadDll();
		openDevice();
	}

	/**
	 * Lets the checked Exception escape without a throws clause; both catch blocks turn any load
	 * failure into a plain Exception after printing the stack trace.
	 */
	@SneakyThrows
	public final void loadDll()
	{
		try
		{
			// The native methods below only bind after this library is loaded, so LoadJ2534 and
			// every other native call depend on this line succeeding first.
			System.load(System.getenv("ProgramFiles") + "\\General Motors\\Data Bus Diagnostic Tool\\WrapperJava.dll");
			lastResult = LoadJ2534();
		}
		catch (UnsatisfiedLinkError e)
		{
			e.printStackTrace();
			throw new Exception("couldn't load dll's");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception("couldn't load dll's.");
		}
		// A non-zero code from LoadJ2534 is treated as fatal, just like a failed library load.
		if(lastResult != 0) // error occurred retrieving J2534 functions
		{
			System.out.println("asdf " + lastResult);
			throw new Exception("couldn't load dll's");
		}
	}


	/**
	 * Does nothing once vciConnected is true. If it is still false, for example after the branches
	 * that only print or set the adapter type, a second call runs passThruOpen again.
	 */
	public final void openDevice()
	{
		if(!vciConnected){
			/* try pass thru open first */
			lastResult = passThruOpen(j2534Args, OpenFlags.getFlags());

			if(lastResult == 0)
			{ // successfully opened the pass thru device
				// The ioctl writes its output into j2534Args.ioctlVar. A failure leaves the serial
				// number at 0, which also hides close errors in closeConnection.
				int ioctlResult = passThruIoctl(j2534Args.deviceId, 0x10002, null, j2534Args);
				if (ioctlResult == 0)
				{
					state.serialNumber = j2534Args.ioctlVar;
				}
				else
				{
					state.serialNumber = 0;
				}

				/* connected to pass thru, check VCI for connection and adapter type characteristics */

				int vciResult;
				// LoadVCI's code picks the path: 2 reuses the J2534 device ID as the VCI handle
				// without connecting; 0 or 1 enumerates modules and connects; other values below
				// 94 are only printed; 94 and above mark the adapter as Other.
				if((vciResult = LoadVCI()) == 2){
					state.channelSet.setVciFlag(false); // VCI not required;
					VCIAPIConstruct();
					vciArgs.VCIhandle = j2534Args.deviceId; // uses J2534 device ID
					vciConnected = true;
				}
				else if(vciResult == 0 || vciResult == 1){ //successfully loaded VCI
					if(vciResult == 1){
						state.channelSet.setVciFlag(false); // VCI Newer Model not required
					} else {
						state.channelSet.setVciFlag(true);  // VCI required
					}

					VCIAPIConstruct();
					VCIGetModuleIds(vciItems);

					// Stops at the first module whose serial matches. The interface bits are
					// tested in the order 2, 1, 4, so a module reporting EVCIIf = 3 connects over
					// USB rather than Ethernet.
					for(int i = 0; i < vciItems.uiNumVCIItems; i++){
						if(vciItems.pVCIItems[i].uiSerialNumber == state.serialNumber){

							if( (vciItems.pVCIItems[i].EVCIIf & 2) == 2 ){
								state.connectionType = "USB";
								lastResult = VCIConnect(vciItems.pVCIItems[i].uiSerialNumber, 2, vciArgs);
							}
							else if( (vciItems.pVCIItems[i].EVCIIf & 1) == 1 ){
								state.connectionType = "Ethernet";
								lastResult = VCIConnect(vciItems.pVCIItems[i].uiSerialNumber, 1, vciArgs); // Ethernet
							}
							else if( (vciItems.pVCIItems[i].EVCIIf & 4) == 4 ){
								state.connectionType = "Wireless";
								lastResult = VCIConnect(vciItems.pVCIItems[i].uiSerialNumber, 4, vciArgs); // Wireless
							}
							if(lastResult == 0){
								vciConnected = true;
							}else{
								System.out.println("VCI Connect error code: " + lastResult);
							}
							break;
						}

					}
					// Reached when no module matched the serial or VCIConnect returned non-zero;
					// either way opening fails with an exception.
					if(!vciConnected){
						System.out.println("VCI not connected");
						throw new J2534Exception("failure to connect to VCI!");
					}
				}
				else if(vciResult < 94){
					System.out.println(vciResult);
				}
				else {
					state.channelSet.setAdapterType(AdapterType.Other);
				}

				// getDefaultDeviceInfo reads the tag and writes the answer into j2534Args.value.
				// The connected-device query runs only after the default query returned 0, and its
				// answer overwrites value.
				j2534Args.tag = "Name"; // want the default name
				int infoResult = getDefaultDeviceInfo(j2534Args);
				state.deviceName = j2534Args.value;
				if(infoResult == 0) // successfully got default device name
				{
					getConnectedDeviceInfo(j2534Args);
				}
				state.deviceName = j2534Args.value; // redundant, but need to be sure we got the name
				// The name check ignores case, but the check for "2" reads the raw value, so "MDI
				// 2" becomes MDI2 and returns early, while "mdi" becomes MDI.
				if (state.deviceName.toUpperCase().contains("MDI")){
					if (j2534Args.value.contains("2")){
						state.channelSet.setAdapterType(AdapterType.MDI2);
						return;
	 
					}
					state.channelSet.setAdapterType(AdapterType.MDI);
				}

			}
			else{ // there was an error opening the passthru device
				System.out.println("PassThruOpen error code: " + lastResult);
				throw new J2534Exception("failure to connect to J2534!");
			}
		}
	}


	/**
	 * Returns at once for a channel already open. Any exception from opening or filtering is
	 * printed and swallowed, so the caller sees no failure and the channel stays closed.
	 */
	public final void connectChannel(Channel c)
	{
		if (c.isOpen()){
			return;
		}
		try
		{
			System.out.println("connect filters: " + c.filterMode  + " " + c.filterLow + " " + Integer.toHexString(c.protocolId) + " baud " + c.baudRate);
			openChannel(c);
			setupFilters(c);
			// Marked open only when connecting and filtering did not throw, so a later call retries.
			c.setOpen(true);
		}
		catch (Exception e)
		{
			System.out.println("Exception :Failed to connect");
		}
	}

	/**
	 * Must run before setupFilters, because setupFilters reads the protocol and channel ID that
	 * this method leaves in j2534Args.
	 */
	private void openChannel(Channel c)
	{
		// In mode 2, every protocol other than 1 connects with flag 0x800; all other cases connect
		// with no flags.
		if ((state.mode == 2) && (c.protocolId != 1))
		{
			j2534Args.flags = 0x800;
		}
		else
		{
			j2534Args.flags = 0;
		}
		j2534Args.protocol = c.protocolId;
		j2534Args.baudrate = c.baudRate;

		lastResult = passThruConnect(j2534Args);
		if(lastResult != 0) // error occurred
		{
			System.out.print("connect error code: " + lastResult);
			lastResult = passThruGetLastError(j2534Args);
			System.out.println(" " + j2534Args.lastError);

		}
		else // connect okay
		{
			// Stored on the channel so later reads, writes and disconnectChannel can address it;
			// the same ID also stays in j2534Args.channelId.
			c.channelId = j2534Args.channelId;

			if(c.protocolId == protocolSwCanPs)
			{ 	// call passthru ioctl to set the channel's config parameter
				configList.NumOfParams = 1;
				configList.ConfigPtr = new J2534SConfig[1];
				configList.ConfigPtr[0] = new J2534SConfig();

				configList.ConfigPtr[0].parameter = 0x00008001;
				configList.ConfigPtr[0].value = 0x00000100;
				lastResult = passThruIoctl(j2534Args.channelId, 0x2, configList, null);
				if(lastResult != 0) // error occurred
				{
					System.out.print("IOCTL error code: " + lastResult);
					lastResult = passThruGetLastError(j2534Args);
					System.out.println(" " + j2534Args.lastError);
				}
			}
			else if(c.protocolId == protocolCanPs)
			{ 	// call passthru ioctl with the filter mode in the upper byte and the low value in the lower byte
				configList.NumOfParams = 1;
				configList.ConfigPtr = new J2534SConfig[1];
				configList.ConfigPtr[0] = new J2534SConfig();
				configList.ConfigPtr[0].parameter = 0x00008001;

				// Packs the filter mode above the low value: filterMode 2 with filterLow 0x05
				// gives 0x205.
				configList.ConfigPtr[0].value = (c.filterMode << 8) + c.filterLow;

				lastResult = passThruIoctl(j2534Args.channelId, 0x2, configList, null);
				if(lastResult != 0) // error occurred
				{
					System.out.print("IOCTL error code: " + lastResult);
					lastResult = passThruGetLastError(j2534Args);
					System.out.println(" " + j2534Args.lastError);
				}
			}
		}
	}

	/**
	 * Runs only when VIN reading is not skipped and no VIN is known. It sends one request on the
	 * channel ID last left in j2534Args, then polls for up to one second, assembling text per
	 * module slot. vinReadPending is cleared only on the skip/already-known path, because the read
	 * path returns at the end of its block.
	 */
	public final void readVinFromBus() {
		if (!state.skipVinRead() && state.channelSet.vin.equals("")) {
			long start = System.currentTimeMillis();
			J2534Message[] m = new J2534Message[100];
			J2534Message tmp = new J2534Message();
			for (int x = 0; x < 100; x++) {
				m[x] = new J2534Message();
			}
			tmp.data[0] = 0x0;
			tmp.data[1] = 0x0;
			tmp.data[2] = 0x01;
			tmp.data[3] = 0x01;
			tmp.data[4] = (byte)0xfe;
			tmp.data[5] = 0x02;
			tmp.data[6] = 0x1A;
			tmp.data[7] = (byte)0x90;
			tmp.TxFlags = 0;
			tmp.dataSize = 8;
			tmp.protocol = protocolCanPs;
			j2534Args.timeout = 0;
			j2534Args.numMessages = 1;
			// writeMessage pads tmp to 12 bytes and sets dataSize to 12, so every later send of
			// tmp in this method also goes out as 12 bytes.
			writeMessage(tmp, j2534Args.channelId);
			int startSlot = 6;
			int endSlot = 14;
			// Slots 6 to 14 supply the modules; a decoded index is used only when it is below the
			// length of this array.
			Module[] slots = this.state.channelSet.slots(startSlot,
					endSlot).modules;

			while (System.currentTimeMillis() - start < 1000 && this.state.channelSet.vin.equals("")) {
				j2534Args.numMessages = 100;
				j2534Args.timeout = 10;
				this.passThruReadMsgs(j2534Args, m);
				// After each read, the loop treats j2534Args.numMessages as the number of messages
				// actually received.
				for (int y = 0; y < j2534Args.numMessages; y++) {
					int index = -1;
					// Worked mapping: byte 3 = 0x45 with byte 2 = 0x06 gives index 4, and byte 3 =
					// 0xE8 gives 31. A value such as 0x10 gives a negative index, which the bounds
					// check below discards.
					if ((m[y].data[2] & 0xFF) == 0x06
							&& (m[y].data[3] & 0xFF) >= 0x41
							&& (m[y].data[3] & 0xFF) <= 0x5f) {
						// 0x41 to 0x5f map to index 0 to 30
						index = (m[y].data[3] & 0xFF) - 0x41;
					}
					else
					{
						// 0xe8 maps to index 31
						index = (m[y].data[3] & 0xFF) - 0xe8 + 31;
					}

					if (index >= 0 && index < slots.length) {
						// Byte 4 selects how text is built. 0x10 restarts the slot's text with
						// bytes 8–11 (4 chars) and answers the module; 0x21 appends bytes 5–11 (7
						// chars); 0x22 appends bytes 5–10 (6 chars). That gives 4 + 7 + 6 = 17
						// characters.
						if ((m[y].data[4] & 0xFF) == 0x10) {
							// decode part of the vin
							slots[index].vinText = "";
							for (int z = 8; z < 12; z++) {
								slots[index].vinText += (char) (m[y].data[z] & 0xFF);
							}
							// The reply goes back to the module that answered: index 4 gives 0x02,
							// 0x45, and index 31 gives 0x07, 31 + 224 − 31 = 0xE0.
							if (index <= 30) {
								tmp.data[0] = 0x0;
								tmp.data[1] = 0x0;
								tmp.data[2] = 0x02;
								tmp.data[3] = (byte) (0x41 + index);
							} else {
								tmp.data[0] = 0x0;
								tmp.data[1] = 0x0;
								tmp.data[2] = 0x07;
								tmp.data[3] = (byte) (index + 224 - 31);
							}
							// Byte 5 is not rewritten, so it keeps 0x02 from the first request.
							tmp.data[4] = 0x30;
							tmp.data[6] = 0x0;
							tmp.data[7] = 0x0;
							tmp.dataSize = 8;
							tmp.TxFlags = 0;
							j2534Args.timeout = 0;
							j2534Args.numMessages = 1;
							this.writeMessage(tmp, j2534Args.channelId);
						} else if ((m[y].data[4] & 0xFF) == 0x21) {
							// decode part of the vin
							for (int z = 5; z < 12; z++) {
								slots[index].vinText += (char) (m[y].data[z] & 0xFF);
							}
						} else if ((m[y].data[4] & 0xFF) == 0x22) {
							// decode part of the vin
							for (int z = 5; z < 11; z++) {
								slots[index].vinText += (char) (m[y].data[z] & 0xFF);
							}
							// Only a 17-character text is checked. Any character outside '0'..'Z',
							// such as a lowercase letter, rejects it, and the slot text is then
							// kept without setting the VIN.
							if (slots[index].vinText.length() == 17) {
								boolean vinValid = true;
								for (int z = 0; z < 17; z++) {
									if (slots[index].vinText.charAt(z) < '0' || slots[index].vinText.charAt(z) > 'Z') {
										vinValid = false;
									}
								}
								if (vinValid)
								{
									// A non-empty VIN ends the polling loop at its next check.
									this.state.channelSet.vin = slots[index].vinText;
									System.out.println("VIN: " + this.state.channelSet.vin);
								}
								else
								{
									System.out.println("No valid VIN data" );
								}
							}
						}
					}
				}
			}
			return;
		}
		state.vinReadPending = false;
	}

	/**
	 * Clears the VIN, then sends the same request three times, 50 ms apart, with byte 4 set to 1,
	 * 2 and 3. It then reads batches of up to five messages until 3 s pass, five reads are made or
	 * the VIN reaches 17 characters.
	 */
	private void readClass2Vin(Channel c)
	{
		// attempt to read a class 2 VIN using the java classes
		J2534Message msg = new J2534Message();
		msg.protocol = c.protocolId;

		state.channelSet.vin = "";
		msg.data[0] = 0x6c;
		msg.data[1] = 0x10;
		msg.data[2] = (byte) 0xf1;
		msg.data[3] = 0x3c;
		msg.data[4] = 0x01;
		msg.dataSize = 5;
		msg.extraDataIndex = 5;

		j2534Args.timeout = 0;
		j2534Args.channelId = c.channelId;
		j2534Args.numMessages = 1;
		passThruWriteMsgs(j2534Args, msg);

		try
		{
			Thread.sleep(50);
		}
		catch (InterruptedException ex)
		{
			// Restores the interrupt flag so callers can still see it; the shortened pause does
			// not stop the remaining requests.
			Thread.currentThread().interrupt();
		}

		msg.data[4]++;
		passThruWriteMsgs(j2534Args, msg);

		try
		{
			Thread.sleep(50);
		}
		catch (InterruptedException ex)
		{
			Thread.currentThread().interrupt();
		}

		msg.data[4]++;
		passThruWriteMsgs(j2534Args, msg);

		j2534Args.numMessages = 5;  // need to read more than 1 message
		j2534Args.timeout = 100;
		j2534Args.channelId = c.channelId;  // should already be set
		J2534Message msgList[] = new J2534Message[j2534Args.numMessages];

		for(int i=0; i< msgList.length; i++)
		{
			msgList[i] = new J2534Message();
		}
		int numTries = 0;
		long loopStart = System.currentTimeMillis();

		try
		{
			while ((System.currentTimeMillis() - loopStart < 3000) && (state.channelSet.vin.length() < 17) && (numTries < 5))
			{
				j2534Args.numMessages = 5;

				// the following is some code to dump the messages
				int result = passThruReadMsgs(j2534Args, msgList);

				// Responses are decoded only when the protocol left in j2534Args is 1, and only
				// when the read returned 0 or 9.
				if (j2534Args.protocol == 1)
				{
					if ((result == 0) || (result == 9))
					{
						for(int n=0; n < j2534Args.numMessages; n++)
						{

							String buffer = "";
							// An empty message prints only its RxStatus, when that is non-zero.
							if (msgList[n].dataSize == 0)
							{
								if (msgList[n].RxStatus != 0)
								{

									buffer = buffer.concat(String.format("RxStatus :0x%02X ", msgList[n].RxStatus));

								}
							}
							for(int m = 0; m < msgList[n].dataSize; m++)
							{
								buffer = buffer.concat(String.format("0x%02X ",msgList[n].data[m]));

								if ((msgList[n].data[0] == 0x6c) && (msgList[n].data[3] == 0x7f) && (msgList[n].data[4] == 0x3c) && (m == 0))
								{
									if (msgList[n].data[6] == 0x11)
									{

										System.out.println("VIN Service not supported");

									}
									else
									{

										System.out.println("VIN read NAK");

									}
								}
								else if ((msgList[n].data[0] == 0x6c) && (msgList[n].data[3] == 0x7c) && (msgList[n].data[4] == 0x01)) // read VIN 0xf1, 0x3c, 0x01
								{
									// Because this runs for each m while m + 6 < dataSize, it
									// appends bytes 6 onward. A block-1 reply of 11 bytes adds
									// bytes 6–10, which is five characters; blocks 2 and 3 start
									// at byte 5.
									if ((m+6) < msgList[n].dataSize)
									{
										state.channelSet.vin += (char) (msgList[n].data[m+6] & 0xff);
									}
								}
								else if ((msgList[n].data[0] == 0x6c) && (msgList[n].data[3] == 0x7c) && (msgList[n].data[4] == 0x02)) // read VIN 0xf1, 0x3c, 0x02
								{
									if ((m+5) < msgList[n].dataSize)
									{
										state.channelSet.vin += (char) (msgList[n].data[m+5] & 0xff);
									}
								}
								else if ((msgList[n].data[0] == 0x6c) && (msgList[n].data[3] == 0x7c) && (msgList[n].data[4] == 0x03)) // read VIN 0xf1, 0x3c, 0x03
								{
									if ((m+5) < msgList[n].dataSize)
									{
										state.channelSet.vin += (char) (msgList[n].data[m+5] & 0xff);
									}
								}
							}

							System.out.println("<--- " + buffer);

						}
					}
				}
				numTries++;
			}
			System.out.println("Class 2 VIN:" + state.channelSet.vin);
		}
		catch (Exception ex)
		{
			System.out.println ("Exception :" + "ReadClass2VIN()");
		}

	}

	/**
	 * The two branches' conditions are exact negations, so exactly one runs. The protocol and
	 * channel ID come from what openChannel left in j2534Args.
	 */
	private void setupFilters(Channel c)
	{
		patternMsg.protocol = j2534Args.protocol;
		patternMsg.RxStatus = 0;
		patternMsg.dataSize = 4;
		patternMsg.TxFlags = 0;

		maskMsg.protocol = j2534Args.protocol;
		maskMsg.RxStatus = 0;
		maskMsg.dataSize = 4;
		maskMsg.TxFlags = 0;

		// The mask keeps bytes 0–2 and the upper half of byte 3, so pattern 0x40 passes IDs 0x…40
		// to 0x…4F. The five filters pass 0x640, 0x650, 0x540, 0x550 and 0x7E0 groups.
		if (((state.mode != 2) && (j2534Args.protocol != 1)) ||
				((c.filterMode != 1) && (c.filterMode != 2))) 
		{
			maskMsg.data[0] = (byte) 0xff;
			maskMsg.data[1] = (byte) 0xff;
			maskMsg.data[2] = (byte) 0xff;
			maskMsg.data[3] = (byte) 0xf0;

			patternMsg.data[0] = 0;
			patternMsg.data[1] = 0;
			patternMsg.data[2] = 6;
			patternMsg.data[3] = 0x40;

			j2534Args.filterType = 1;

			lastResult = passThruStartMsgFilter(j2534Args, maskMsg, patternMsg, null);

			// mask remains the same
			patternMsg.data[3] = 0x50;
			lastResult = passThruStartMsgFilter(j2534Args, maskMsg, patternMsg, null);


			patternMsg.data[2] = 5;
			patternMsg.data[3] = 0x40;
			j2534Args.filterType = 1;
			lastResult = passThruStartMsgFilter(j2534Args, maskMsg, patternMsg, null);
			patternMsg.data[3] = 0x50;
			lastResult = passThruStartMsgFilter(j2534Args, maskMsg, patternMsg, null);

			patternMsg.data[2] = 7;
			patternMsg.data[3] = (byte) 0xe0;
			lastResult = passThruStartMsgFilter(j2534Args, maskMsg, patternMsg, null);

			if(lastResult != 0) // error occurred
			{
				System.out.println("filter error code: " + lastResult);
			}
		}
		else if (((state.mode == 2) || (j2534Args.protocol == 1)) && 
				((c.filterMode == 1) || (c.filterMode == 2)))   
		{

			// all-zero mask and pattern let every message through
			maskMsg.data[0] = 0;
			maskMsg.data[1] = 0;
			maskMsg.data[2] = 0;
			maskMsg.data[3] = 0;

			patternMsg.data[0] = 0;
			patternMsg.data[1] = 0;
			patternMsg.data[2] = 0;
			patternMsg.data[3] = 0;

			j2534Args.filterType = 1;
			lastResult = passThruStartMsgFilter(j2534Args, maskMsg, patternMsg, null);
			if(lastResult != 0) // error occurred
			{
				System.out.println("filter error code: " + lastResult);
			}
			// wide open filter is set
			System.out.println("wide open filter for protocol: " + Integer.toHexString(j2534Args.protocol));
			// A protocol-1 channel gets its VIN read right after its wide-open filter is set.
			if (j2534Args.protocol == 1)
			{
				readClass2Vin(c);
			}
		}

	}

	/**
	 * Returns the native code; as in readVinFromBus, the count received is taken from
	 * j2534Args.numMessages.
	 */
	public final int readMessages(int channelId, J2534Message[] msgList)
	{
		j2534Args.channelId = channelId;
		j2534Args.numMessages = msgList.length - 1;
		j2534Args.timeout = 0;
		return passThruReadMsgs(j2534Args, msgList);
	}

	private void sendTargetedMessage(int index, J2534Message msg,
			int channelId) {
		// Index 29 gives 0x02, 0x5E; index 30 and above use 0x07, with 30 mapping to 30 + 224 − 30
		// = 0xE0.
		if (index < 30) {
			msg.data[2] = 0x02;
			msg.data[3] = (byte) (0x41 + index);
		} else {
			msg.data[2] = 0x07;
			msg.data[3] = (byte) (index + 224 - 30);
		}
		System.out.println("Sending Targeted Message,index =  " + index);
		this.writeMessage(msg, channelId);
	}

	/**
	 * The caller must set j2534Args.numMessages first: it bounds both the padding loop and the
	 * native write, and must not exceed msgList.length.
	 */
	public final int writeMessages(J2534Message[] msgList, int channelId)
	{
		for (int x = 0; x < j2534Args.numMessages; x++) {
			// -- check to make sure the message has a minimum size
			if (msgList[x].dataSize < 12) {
				for (int y = msgList[x].dataSize; y < 12; y++) {
					msgList[x].data[y] = 0;
				}
				msgList[x].dataSize = 12;
				msgList[x].extraDataIndex = 12;
			}
		}
		j2534Args.channelId = channelId;
		return passThruWriteMsgs(j2534Args, msgList);
	}

	/**
	 * Pads the caller's message in place like writeMessages, then sends exactly one message
	 * without waiting.
	 */
	public final int writeMessage(J2534Message msg, int channelId)
	{
		if (msg.dataSize < 12) {
			for (int x = msg.dataSize; x < 12; x++) {
				msg.data[x] = 0;
			}
			msg.dataSize = 12;
			msg.extraDataIndex = 12;
		}
		j2534Args.channelId = channelId;
		j2534Args.numMessages = 1;
		j2534Args.timeout = 0;
		return passThruWriteMsgs(j2534Args, msg);
	}

	/**
	 * Before a scan: every channel is disconnected, so the scan connects and filters each one
	 * afresh for the current mode.
	 */
	public final void reset()
	{
		disconnectChannels();
	}

	public final void disconnectChannels()
	{
		for (Channel c : state.channelSet.entries) {
			disconnectChannel(c);
		}
	}

	public final void disconnectChannel(Channel c)
	{
		if (!c.isOpen()) {
			return;
		}
		// The channel is marked closed before the native call and the result is ignored, so a
		// failed disconnect still leaves the channel marked closed.
		c.setOpen(false);
		j2534Args.channelId = c.channelId;
		passThruDisconnect(j2534Args);

	}

	public final boolean hasConnectedChannel()
	{
		boolean connected = false;
		for (Channel c : state.channelSet.entries) {
			if (c.isOpen()) {
				connected = true;
			}
		}
		return connected;
	}

	/**
	 * Disconnects only the channel whose ID is currently in j2534Args, then closes the device. It
	 * marks every channel closed and always returns 0; the VCI connection is left for closeDevice.
	 */
	public final int closeConnection()
	{
		if (hasConnectedChannel()) {
			int result = passThruDisconnect(j2534Args);
			if (result != 0) {
				System.out.print("disconnect error code: " + result);
				result = passThruGetLastError(j2534Args);
				System.out.println(" " + j2534Args.lastError);
			}
		}

		int result = passThruClose(j2534Args);
		// With no serial number read at open, close errors are not printed.
		if (result != 0 && state.serialNumber != 0) {
			System.out.print("close error code: " + result);
			result = passThruGetLastError(j2534Args);
			System.out.println(" " + j2534Args.lastError);
		}

		for (Channel c : state.channelSet.entries) {
			c.setOpen(false);
		}

		System.out.println("disconnect and close");

		return 0;
	}

	public final void closeDevice()
	{
		System.out.println("VCI Disconnect called");
		// VCI teardown runs only while connected, disconnecting before VCIDestruct and clearing
		// the flag so a second call does nothing.
		if (vciConnected) {
			VCIDisconnect(vciArgs);
			vciConnected = false;
			VCIDestruct();
		}
	}

}
