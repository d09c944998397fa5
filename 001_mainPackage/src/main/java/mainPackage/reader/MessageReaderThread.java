/*
 * Polls a J2534 pass-through device on a background thread, sends request frames on each enabled
 * channel and turns the replies into per-module state inside the shared AppState's channel set.
 * run repeats while the app is not stopped: it reconnects the enabled channels, then by app.mode
 * sends requests and reads (mode 0), only reads (mode 2), or disconnects and sleeps (any other
 * mode). For channels whose protocolId is not 1, sendRequests alternates between a batch of 39
 * per-slot frames and a single frame on successive calls, tracked by evenCycle. readMessages reads
 * for a fixed window, ages modules, checks the keep-alive timer, maps each frame to a module slot
 * and can append it to a CSV log. When the loop ends the log is flushed, and the device is
 * released if the window is closing.
 */
package mainPackage.reader;

import J2534.J2534Device;
import J2534.J2534Exception;
import J2534.J2534Message;

import bus.Channel;
import bus.ChannelSet;
import bus.FrameIds;
import bus.Module;
import core.AppState;
import core.OpenFlags;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public final class MessageReaderThread extends Thread {
	private AppState app;
	private ChannelSet channels;
	private J2534Device device; // J2534 Passthru Object
	private File logFile;
	private FileWriter logWriter;
	private BufferedWriter logBuffer;
	/**
	 * Shared loop counter, used by the constructor and by sendRequests when it builds the batch.
	 */
	private int messageIndex = 0;
	/**
	 * Set once this thread has handled the duplicate warning, so it adds the warning row at most
	 * once, and not at all if the channel set's flag was already set.
	 */
	private boolean warned = false;

	// time of the last keep-alive reply
	private long lastReplyTime;

	// no-response warning dialog state
	private int pendingCount;
	/**
	 * replyReceived becomes true on the first mode-2 reply; after that pendingCount stops growing,
	 * so the no-response dialog can no longer be triggered.
	 */
	private boolean replyReceived;

	/**
	 * Single request frame; both branches of sendRequests rewrite its bytes up to dataSize before
	 * each write.
	 */
	private J2534Message txMessage = new J2534Message();
	/**
	 * Holds the outgoing batch in entries 0..38 and also serves as the receive buffer for
	 * device.readMessages. Each reply is passed to a new J2534Message before being queued, because
	 * the next read refills these entries.
	 */
	private J2534Message[] txMessages = new J2534Message[800];
	/**
	 * False on the calls that send the 39-frame batch; flipped on every sendRequests call.
	 */
	private boolean evenCycle;
	/**
	 * Flipped after each batch cycle; while true, modules that have responded get the 7-byte
	 * request even when already discovered.
	 */
	private boolean alternateFlag;
	/**
	 * Limits readVinFromBus to one attempt for the life of this thread.
	 */
	private boolean vinReadTried;

	/**
	 * Takes the channel set from the shared state, fills the message buffers, raises the thread
	 * priority and resets the device. If an output file is set, it opens a log beside it:
	 * "scan.csv" becomes "scan messages.csv", opened in append mode.
	 */
	public MessageReaderThread(AppState state, J2534Device device) {
		app = state;
		this.device = device;
		channels = state.channelSet;
		// -1 means no reply time yet; the first mode-2 pass stamps the current time, which starts
		// the 45 s keep-alive timer.
		lastReplyTime = -1L;

		pendingCount = 0;
		replyReceived = false;

		// Every entry gets its own message, so neither the batch nor the read buffer holds a null.
		for (messageIndex = 0; messageIndex < txMessages.length; messageIndex++) {
			txMessages[messageIndex] = new J2534Message();
		}

		// Default request frame
		txMessage.dataSize = 7;
		txMessage.data[0] = 0;
		txMessage.data[1] = 0;
		txMessage.data[2] = 1;
		txMessage.data[3] = 1;
		txMessage.data[4] = 2;
		txMessage.data[5] = 0x1A;
		txMessage.data[6] = (byte) 0xB0;
		txMessage.RxStatus = 0;
		txMessage.TxFlags = 0;
		txMessage.extraDataIndex = 7;

		evenCycle = false;
		alternateFlag = false;

		setPriority(Thread.MAX_PRIORITY);

		device.reset();

		if (state.outputFile == null) {
			return;
		}

		try {
			boolean newLog = false;
			logFile = new File(state.outputFile.getAbsolutePath().replace(".csv", "") + " messages.csv");
			if (logFile.exists() == false) {
				logFile.createNewFile();
				newLog = true;
			}
			logWriter = new FileWriter(logFile, true);
			logBuffer = new BufferedWriter(logWriter);

			// An existing log is appended to without a second header, so the header appears once
			// per file.
			if (!newLog) {
				return;
			}

			logBuffer.write("CAN ID,Message,Timestamp (us)");
			logBuffer.newLine();

		} catch (IOException e1) {
			e1.printStackTrace();
			// With logFile null, readMessages skips all logging.
			logFile = null;
		}

		return;
	}

	/**
	 * Sends requests on each enabled channel. On a batch cycle for a channel whose protocolId is
	 * not 1, entry i gets header 00 00 02 (0x41+i) for i up to 30, so 0 gives 0x41 and 30 gives
	 * 0x5F. Entries 31..38 get 00 00 07 (0xE0+(i-31)), so 31 gives 0xE0. These addresses line up
	 * with the reply slots computed in readMessages.
	 */
	private void sendRequests() {
		for (Channel channel : channels.entries) {
			if (channel.enabled) {

				if (!evenCycle && channel.protocolId != 1) {
					// one request per module address
					messageIndex = 0;
					// Building stops early if the scan is stopped or the mode becomes 1.
					while (messageIndex < 39 && !app.isStopped() && app.mode != 1) {
						txMessages[messageIndex].TxFlags = 0;
						txMessages[messageIndex].protocol = channel.protocolId;
						if (messageIndex <= 30) {
							txMessages[messageIndex].data[0] = 0;
							txMessages[messageIndex].data[1] = 0;
							txMessages[messageIndex].data[2] = 2;
							txMessages[messageIndex].data[3] = (byte) (0x41 + messageIndex);
						} else {
							txMessages[messageIndex].data[0] = 0;
							txMessages[messageIndex].data[1] = 0;
							txMessages[messageIndex].data[2] = 7;
							txMessages[messageIndex].data[3] = (byte) (0xE0 + (messageIndex - 31));
						}
						// A module that has responded and is undiscovered, or sits on an alternate
						// cycle, gets the 7-byte frame; every other slot gets the 6-byte frame.
						if (channel.modules[messageIndex].responded
								&& (!channel.modules[messageIndex].discovered || alternateFlag)) {
							txMessages[messageIndex].data[4] = 2;
							txMessages[messageIndex].data[5] = 0x1A;
							txMessages[messageIndex].data[6] = (byte) 0xB0;
							txMessages[messageIndex].dataSize = 7;
						} else {
							txMessages[messageIndex].data[4] = 1;
							txMessages[messageIndex].data[5] = 0x3E;
							txMessages[messageIndex].dataSize = 6;
						}
						messageIndex++;
					}
					// Tells writeMessages how many leading entries of txMessages to send.
					device.j2534Args.numMessages = 39;
				} else {
					// Runs on odd cycles for every channel, and on every cycle for protocolId 1
					// channels.
					if (channel.protocolId == 1) {
						txMessage.data[0] = 0x6C;
						txMessage.data[1] = (byte) 0xFE;
						txMessage.data[2] = (byte) 0xF1;
						txMessage.data[3] = 0x20;
						txMessage.dataSize = 4;

						txMessage.extraDataIndex = 4;
					} else {
						txMessage.data[0] = 0x00;
						txMessage.data[1] = 0x00;
						txMessage.data[2] = 0x01;
						txMessage.data[3] = 0x01;
						txMessage.data[4] = (byte) 0xFE;
						txMessage.data[5] = 0x02;
						txMessage.data[6] = 0x1A;
						txMessage.data[7] = (byte) 0xB0;
						txMessage.dataSize = 8;

						txMessage.extraDataIndex = 8;
					}
					txMessage.protocol = channel.protocolId;
					device.j2534Args.timeout = 0;
					device.j2534Args.numMessages = 1;

					device.writeMessage(txMessage, channel.channelId);
				}

				// Timeout used by the batch write below: 100 in mode 3, otherwise 0.
				if (app.mode == 3) {
					device.j2534Args.timeout = 100;
				} else {
					device.j2534Args.timeout = 0;
				}

				if (!evenCycle && channel.protocolId != 1) {
					// The device timestamp of each sent entry is kept in sentTimestamps;
					// readMessages compares reply timestamps against these to count duplicates.
					device.writeMessages(txMessages, channel.channelId);
					for (int k = 0; k < device.j2534Args.numMessages; k++) {
						channel.sentTimestamps.add((int) txMessages[k].timeStamp);
					}
				}
			}
		}
		// The flag changes only after a batch cycle, and only when the device's protocol argument
		// is not 1.
		if (evenCycle == false) {
			if (device.j2534Args.protocol != 1) {
				alternateFlag = !alternateFlag;
			}
		}
		evenCycle = !evenCycle;
	}

	/**
	 * Reads replies for one window, then updates module activity, keep-alive state, discovery and
	 * silence times; run clears rxMessages before each pass, so only this pass's frames are
	 * parsed.
	 */
	private void readMessages() {
		// The read window is 300 ms, or 255 ms in mode 2.
		long readWindowMillis = 300;
		// Set on the first call and kept; it is the base of silentMillis for modules never seen.
		if (app.scanStartTime == null) {
			app.scanStartTime = new Date();
		}

		long timeStarted = System.currentTimeMillis();

		if (app.mode == 2) {
			readWindowMillis = 255;
		}

		// Read Loop
		if (app.isStopped() == false && app.mode != 1) {
			// Polls every enabled channel again and again until the window has elapsed, queuing
			// the numMessages frames each read returns.
			while (System.currentTimeMillis() - timeStarted < readWindowMillis) {
				int result = 0;

				for (int i = 0; i < channels.entries.length; i++) {
					if (channels.entries[i].enabled) {

						device.j2534Args.channelId = channels.entries[i].channelId;
						result = device.readMessages(channels.entries[i].channelId, txMessages);

						// These result codes abort the pass; J2534Exception is unchecked, since
						// this method declares no throws, and reaches run's handlers.
						if (result != 8 && result != 2 && result != 7 && result != 26) {
							for (int j = 0; j < device.j2534Args.numMessages; j++) {
								channels.entries[i].rxMessages.add(new J2534Message(txMessages[j]));
							}
						} else {
							System.out.println("J2534 error code: " + result);
							throw new J2534Exception();
						}
					}
				}
			}

			Date now = new Date();

			// Mark modules that stopped answering as inactive
			if (app.isStopped() == false) {
				for (Channel channel : channels.entries) {
					Module[] modules = channel.modules;
					for (int i = 0; i < modules.length; i++) {
						// In modes 0 and 2 a module goes inactive if it never responded or was
						// last seen over 1000 ms ago; in other modes only discovered modules go
						// inactive, after 1500 ms.
						if (app.mode == 0 || app.mode == 2) {
							if (channel.busType == 1 || channel.busType == 2) {
								if (!modules[i].responded) {
									modules[i].active = false;
								} else if (now.getTime() > modules[i].lastSeen.getTime() + 1000) {
									modules[i].active = false;
								}
							} else {

								if (!modules[i].responded) {
									modules[i].active = false;
								} else if (now.getTime() > modules[i].lastSeen.getTime() + 1000) {
									modules[i].active = false;
								}
							}
						} else {
							if (modules[i].discovered) {
								if (now.getTime() > modules[i].lastSeen.getTime() + 1500) {
									modules[i].active = false;
								}
							}

						}
					}
				}
			}

			// keepalive check
			if (app.mode == 2) {
				if (lastReplyTime == -1L) {
					lastReplyTime = System.currentTimeMillis();
				} else if (lastReplyTime < System.currentTimeMillis() - 45000L) {
					if (app.keepAliveLost == false) {
						app.keepAliveLost = true;
						app.dataModel.fireTableStructureChanged();
					}
				} else if (app.keepAliveLost) {
					app.keepAliveLost = false;
					app.dataModel.fireTableStructureChanged();
				}
			}

			for (Channel channel : channels.entries) {
				if (channel.enabled) {
					boolean newModuleFound = false;
					List<J2534Message> messages = channel.rxMessages;
					Module[] modules = channel.modules;

					// Frames reset idleCycles; an empty pass counts only for config protocols
					// other than 1, 2, 4, 5 and 12.
					if (messages.size() > 0) {
						channel.idleCycles = 0;
					} else {
						if (channel.config.getProtocol() != 2 && channel.config.getProtocol() != 4
								&& channel.config.getProtocol() != 1 && channel.config.getProtocol() != 5
								&& channel.config.getProtocol() != 12) {
							channel.idleCycles++;
						}
					}

					// One timestamp shared by every frame of this channel in this pass; it becomes
					// each module's lastSeen.
					Date msgTimeStamp = new Date();
					for (J2534Message msg : messages) {

						try {
							if (logFile != null) {
								// Bytes 0..3 form the ID column, so 00 00 07 E8 is logged as
								// "000007E8"; bytes 4 to 11 follow, capped by dataSize.
								logBuffer.write(toHex(msg.data[0]) + toHex(msg.data[1]) + toHex(msg.data[2])
										+ toHex(msg.data[3]) + ",");
								for (int i = 4; i < msg.dataSize && i < 12; i++) {
									logBuffer.write(toHex(msg.data[i]));
								}
								logBuffer.write("," + msg.timeStamp);
								logBuffer.newLine();
							}

							int slot = -1;

							if (channel.protocolId == 1) {
								// For protocolId 1 the slot is byte 2 itself, kept only if
								// FrameIds.checkAddress returns it unchanged.
								slot = msg.data[2] & 0xFF;

								if (FrameIds.checkAddress(slot) != slot) {
									continue;
								}
							} else {
								// Header 05xx/06xx with 0x41..0x5F maps to index 0..30, and
								// 07E8..07EF maps to 31..38; for example, 0x07E8 gives 31. Any
								// other frame leaves slot at -1 and is only logged.
								if (((msg.data[2] & 0xFF) == 0x06) || ((msg.data[2] & 0xFF) == 0x05)) {
									if (((msg.data[3] & 0xFF) >= 0x41) && ((msg.data[3] & 0xFF) <= 0x5F)) {
										slot = (msg.data[3] & 0xFF) - 0x41;
									}
								} else if (((msg.data[2] & 0xFF) == 0x07) && (((msg.data[3] & 0xFF) >= 0xE8))
										&& ((msg.data[3] & 0xFF) <= 0xEF)) {
									slot = ((msg.data[3] & 0xFF) - 0xE8) + 31;
								}

							}

							if (app.mode == 0 || app.mode == 3) {

								// A failing frame is skipped; the remaining frames and channels
								// are still read.
								if ((msg.data[0] & 0xFF) == 0 || channel.protocolId == 1 || app.outputFile != null) {
									if (slot >= 0) {
										// Discovery: a protocolId 1 frame discovers its slot with
										// address equal to the slot. Otherwise a reply whose bytes
										// 5 and 6 are 5A B0 discovers it with the address from
										// byte 7. Any other frame with byte 4 equal to 129 and a
										// nonzero byte 5 or 6 passes bytes 5 to 8 to updateStatus.
										if ((channel.protocolId == 1) && !modules[slot].discovered) {
											newModuleFound = true;
											modules[slot].address = slot;
											modules[slot].discovered = true;
										} else if (msg.data[5] == 0x5A && msg.data[6] == (byte) 0xB0
												&& !modules[slot].discovered) {

											newModuleFound = true;
											modules[slot].address = msg.data[7] & 0xFF;
											modules[slot].discovered = true;
										} else {

											if ((msg.data[4] & 0xFF) == 129
													&& ((msg.data[5] & 0xFF) != 0 || (msg.data[6] & 0xFF) != 0)) {
												modules[slot].updateStatus((msg.data[5] & 0xFF), (msg.data[6] & 0xFF),
														(msg.data[7] & 0xFF), (msg.data[8] & 0xFF));
											}
										}

										// Any accepted frame with a slot marks the module seen and
										// resets its missed-cycle count.
										modules[slot].active = true;
										modules[slot].responded = true;
										modules[slot].missedCycles = 0;
										modules[slot].lastSeen = msgTimeStamp;

										// Each sent timestamp within 10 of the reply's timestamp
										// counts a duplicate, and above 3 duplicates the warning
										// is posted. Entries more than 800000 older than the reply
										// are removed, which keeps the list bounded; the scan
										// stops at a null entry.
										try {
											Iterator<Integer> delItr = channel.sentTimestamps.iterator();
											while (delItr != null && delItr.hasNext()) {

												Integer ts = delItr.next();
												if (ts != null) {

													if (Math.abs(ts.intValue() - msg.timeStamp) < 10) {
														modules[slot].duplicateCount++;
														System.out.println(modules[slot].address + " delta "
																+ (ts.intValue() - msg.timeStamp));
														if (modules[slot].duplicateCount > 3) {
															if (app.channelSet.duplicateWarningShown == true) {
																warned = true;
																// Moves on to the next sent timestamp without
																// posting the warning again.
																continue;
															} else if (!warned) {
																app.channelSet.duplicateWarningShown = true;
																app.messageModel.addWarning(new String[] {
																		OpenFlags.warningRow[0],
																		OpenFlags.duplicateMessage,
																		OpenFlags.warningRow[2],
																		OpenFlags.warningRow[3] });
																warned = true;
															}
														}
													} else if (ts.intValue() + 800000 < msg.timeStamp) {
														delItr.remove();
													}
												} else {
													break;
												}
											}
										} catch (ConcurrentModificationException e2) {
											e2.printStackTrace();
										} catch (Exception e2) {
											e2.printStackTrace();
										}

									}
								} else {
									System.out.println("frame skipped in j2534 thread");
									continue;
								}
							} else if (app.mode == 2) { // replies to the keep-alive request

								// The reply slot is byte 2 for protocol 1 and byte 3 otherwise; it
								// indexes modules directly.
								int replySlot = ((device.j2534Args.protocol == 1)
										? (msg.data[2] & 0xFF)
										: (msg.data[3] & 0xFF));

								modules[replySlot].silentMillis = 0;

								// While keep-alive is lost, a protocol 1 reply restores it.
								// Otherwise it is restored only by a frame whose byte 0 is zero
								// and whose slot is nonzero, when its response ID maps back to the
								// address of a module on this channel.
								if (app.keepAliveLost) {

									if (device.j2534Args.protocol == 1) {
										modules[replySlot].keepAliveReplies++;
										app.keepAliveLost = false;
										app.dataModel.fireTableStructureChanged();
										lastReplyTime = System.currentTimeMillis();
									} else {
										if (replySlot != 0 && ((msg.data[0] & 0xFF) == 0)) {
											// responseId joins bytes 2 and 3, so 07 E8 gives 0x7E8. It is
											// matched against toResponseId for every address
											// 0..255.
											int responseId = ((msg.data[2] & 0xFF) << 8) + (msg.data[3] & 0xFF);
											addressLoop:
											for (int address = 0; address <= 0xFF; address++) // all possible
											// addresses
											{
												int realResponseId = FrameIds.toResponseId(address);
												if (realResponseId == responseId) {
													for (Module module : modules) {
														if (module.address == address) {
															module.keepAliveReplies++;
															lastReplyTime = System.currentTimeMillis();
															app.keepAliveLost = false;
															app.dataModel.fireTableStructureChanged();
															break addressLoop;
														}
													}
												}
											}
										}
									}
								}

								// Before the first reply, frames with byte 0 equal to zero are
								// counted, and at exactly 250 a non-modal warning dialog opens.
								// These frames are then skipped and never mark a module.
								if ((msg.data[0] & 0xFF) == 0 && device.j2534Args.protocol != 1) {
									if (!replyReceived) {
										pendingCount++;
										if (pendingCount == 250) {
											JOptionPane pane = new JOptionPane(OpenFlags.noResponseWarning,
													JOptionPane.WARNING_MESSAGE);
											JDialog dialog = pane.createDialog(OpenFlags.warningTitle);
											dialog.setModal(false);
											dialog.setVisible(true);
										}
									}
									continue;
								}

								// An undiscovered slot takes its own index as the address.
								if (!modules[replySlot].discovered) {
									modules[replySlot].address = replySlot;
									modules[replySlot].discovered = true;
									newModuleFound = true;
								}

								replyReceived = true;
								modules[replySlot].active = true;
								modules[replySlot].responded = true;
								modules[replySlot].lastSeen = new Date();

								// keepAlive reset
								lastReplyTime = System.currentTimeMillis();

							}
						} catch (Exception ex) {
							System.out.println("Exception in J2534 thread read message parser");
							ex.printStackTrace();
						}
					}

					if (newModuleFound) {
						System.out.println("new modules found");
						// The scan's result: a beep for a warning, and for good news only when asked.
						if (!app.muted && (app.channelSet.duplicateWarningShown || app.alwaysBeepOnOk)) {
							java.awt.Toolkit.getDefaultToolkit().beep();
						}
						// Both tables are refreshed only when this channel discovered a module in
						// this pass.
						app.messageModel.fireTableDataChanged();
						app.dataModel.fireTableDataChanged();
					}
				}
			}

			// A stop during parsing skips the missed-cycle accounting.
			if (app.isStopped()) {
				return;
			}

			// Inactive modules gain a missed cycle. From two missed cycles on, silentMillis
			// becomes the time since lastSeen, or since scan start for modules never seen, and it
			// only increases, except from -1. Example: missedCycles 2, silentMillis 1200, lastSeen
			// 3000 ms ago gives 3000.
			Date d = new Date();
			for (Channel channel : this.channels.entries) {
				for (Module module : channel.modules) {
					if (module.active == false) {
						module.missedCycles++;
					}

					if (module.lastSeen == null && module.missedCycles >= 2) {
						if (module.silentMillis < d.getTime() - app.scanStartTime.getTime()) {
							module.silentMillis = d.getTime() - app.scanStartTime.getTime();
						}
					} else if (module.missedCycles >= 2
							&& (module.silentMillis < d.getTime() - module.lastSeen.getTime()
									|| module.silentMillis == -1l)) {
						module.silentMillis = d.getTime() - module.lastSeen.getTime();
					}
				}
			}
		}
	}

	/**
	 * Returns two uppercase hex digits for the unsigned byte value, so 0x0A gives "0A" and (byte)
	 * 0xE8 gives "E8".
	 */
	private static String toHex(byte b) {
		return (b == 0) ? "00"
				: ((b & 0xFF) <= 0x0F) ? ("0" + Integer.toHexString(b & 0xFF).toUpperCase())
						: Integer.toHexString(b & 0xFF).toUpperCase();
	}

	/**
	 * Each pass marks the app busy and resets the timeout to 100 and numMessages to 1. When the
	 * mode is not 1, it clears every channel's received list and reconnects the enabled channels.
	 * readerRunning stays true for the life of the loop and its cleanup.
	 */
	@Override
	public final void run() {
		int lastmode = app.mode;
		app.readerRunning = true;

		while (app.isStopped() == false) {
			app.setBusy(true);
			device.j2534Args.timeout = 100;
			device.j2534Args.numMessages = 1;

			try {
				// A mode change disconnects the channels before they are reconnected for the new
				// mode.
				if (lastmode != app.mode) {
					System.out.println("last mode");
					device.disconnectChannels();
				}

				lastmode = app.mode;
				if (app.mode != 1) {
					for (Channel channel : channels.entries) {
						channel.rxMessages.clear();
						if (channel.enabled) {
							device.connectChannel(channel);
						}
					}
				}

				if (app.mode == 0) {
					// One VIN read a scan: while it runs, the bus's other replies are not read.
					if (app.vinReadPending && !vinReadTried) {
						vinReadTried = true;
						device.j2534Args.channelId = channels.slots(6, 14).channelId;
						device.readVinFromBus();
					}
					sendRequests();
					readMessages();
				} else if (app.mode == 2) {
					readMessages();
				} else {
					// Modes without a read path keep the channels disconnected and wait 100 ms per
					// pass.
					device.disconnectChannels();

					Thread.sleep(100);
				}
			} catch (IndexOutOfBoundsException e) {
				System.out.println("J2534 Thread");
				e.printStackTrace();
			} catch (InterruptedException e) {
				System.out.println("J2534 Thread");
				e.printStackTrace();
			} catch (RuntimeException e) {
				// A device error, such as an unplugged device, ends the scan; the log is still
				// closed below.
				System.out.println("J2534 Thread");
				e.printStackTrace();
				app.setStopped(true);
			}
			// Busy is cleared after every pass, including one that ended in an exception.
			app.setBusy(false);
		}

		try {
			// Flushes the buffered log lines, which may not have reached the file during the scan.
			if (app.outputFile != null) {
				logBuffer.flush();
				logBuffer.close();
			}
		} catch (Exception e3) {
			System.out.println("flush/close exception");
			e3.printStackTrace();
		}
		if (app.isWindowClosing()) {
			// release the device when the window closes
			System.out.println("window closing");

			// On window close the device is sent this ioctl, then the connection and the device
			// are closed, in that order.
			device.passThruIoctl(device.j2534Args.deviceId, 65537, null, null);
			device.closeConnection();
			device.closeDevice();
		}

		// Cleared last, so code watching the flag sees the thread as stopped only after the log
		// and the device are handled.
		app.readerRunning = false;
		System.out.println("j2534 thread stopped");
	}
}
