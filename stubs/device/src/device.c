/*
 * STAND-IN, not part of the product: the native wrapper of a pass-thru device (the library that
 * J2534Device.loadDll loads), with a simulated device and vehicle behind it. The device and the
 * vehicle's modules come from a vehicle file: the system property "vehicle.file", else
 * "vehicle.txt" beside the library (where the build copies stubs/device/vehicle.txt). Lines:
 *
 *   device <serial> <interfaces: 1 Ethernet, 2 USB, 4 wireless> <name...>
 *   vin <17 characters>
 *   pin <DLC pin 1..16> <millivolts>
 *   module <bus> <address hex> <4 status bytes hex> [delay=<reply delay us>]
 *          [keepalive=<period ms>] [traffic=<period ms>] [stop=<ms after open when it falls silent>] [vin]
 *
 * where <bus> is vpw (J1850 VPW, pin 2), swcan (single-wire CAN, pin 1) or can<a>-<b> (CAN on
 * J1962 pins a and b). Every answer is made from that file and from the frames written:
 *  - CAN: 1A B0 asks a module (physical 0x241+i for address 0x41+i, 0x7E0+k for 0xE8+k, or the
 *    functional 0x101 FE) for its address, answered 5A B0 <address> on 0x600|address or
 *    0x700|address; 3E (tester present) is answered with an 0x81 frame carrying the status
 *    bytes; 1A 90 is answered by the "vin" module with a first frame, and its 0x30 flow control
 *    with the 0x21 and 0x22 consecutive frames.
 *  - VPW: 6C FE F1 20 is answered by every module (6C F1 <address> 60); 3C 01..03 to the "vin"
 *    module gives the three VIN blocks.
 *  - A channel connected with flag 0x800 (the keep-alive watch) hears each module's keep-alive
 *    reply once per its period: on CAN a 29-bit frame 10 00 00 <address> 01 7E, on VPW
 *    6C F1 <address> 7F; and each CAN module's ordinary traffic once per its traffic period: its
 *    0x81 status frame, an 11-bit frame on its response id.
 *  - Replies carry the device time (us) of the request plus the module's delay; pass filters
 *    (mask, pattern over the first 4 bytes) are applied.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>
#include <dlfcn.h>

#define MAX_MODULES 64
#define MAX_CHANNELS 8
#define MAX_FILTERS 10
#define QUEUE_SIZE 8192
#define FRAME_MAX 16

#define STATUS_NOERROR 0x00
#define ERR_NOT_SUPPORTED 0x01
#define ERR_INVALID_CHANNEL_ID 0x02
#define ERR_INVALID_PROTOCOL_ID 0x03
#define ERR_DEVICE_NOT_CONNECTED 0x08
#define ERR_TIMEOUT 0x09
#define ERR_BUFFER_EMPTY 0x10

typedef struct {
	int bus;            /* 1 vpw, 2 swcan, 3 pin-selected can */
	int pin_a, pin_b;
	int address;
	int status[4];
	long long delay_us;
	long long keepalive_us;
	long long traffic_us;
	long long stop_us;      /* falls silent from this device time on; 0 never */
	int has_vin;
	int vin_sent;       /* first frame sent, waiting for flow control */
} module_t;

typedef struct {
	unsigned char data[FRAME_MAX];
	int size;
	long long ts;
} frame_t;

typedef struct {
	int used;
	int protocol;
	int flags;
	int pin_a, pin_b;
	unsigned char mask[MAX_FILTERS][4], pattern[MAX_FILTERS][4];
	int filters;
	frame_t queue[QUEUE_SIZE];
	int head, count;
	long long next_keepalive[MAX_MODULES];
	long long next_traffic[MAX_MODULES];
} channel_t;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static module_t modules[MAX_MODULES];
static int module_count;
static channel_t channels[MAX_CHANNELS];
static char vin[18];
static int pin_mv[17];
static int serial;
static int interfaces;
static char device_name[64] = "";
static int device_open;
static struct timespec opened_at;
static char last_error[128] = "";

static long long now_us(void)
{
	struct timespec t;
	clock_gettime(CLOCK_MONOTONIC, &t);
	return (t.tv_sec - opened_at.tv_sec) * 1000000LL + (t.tv_nsec - opened_at.tv_nsec) / 1000;
}

static void set_error(const char *text)
{
	snprintf(last_error, sizeof last_error, "%s", text);
}

/* ------------------------------------------------------------------ the vehicle file */

static void default_vehicle_path(char *path, size_t size)
{
	Dl_info info;
	if (dladdr((void *) default_vehicle_path, &info) && info.dli_fname) {
		snprintf(path, size, "%s", info.dli_fname);
		char *end = strstr(path, "WrapperJava.dll");
		if (end) {
			snprintf(end, size - (end - path), "vehicle.txt");
			return;
		}
	}
	snprintf(path, size, "vehicle.txt");
}

static void vehicle_path(JNIEnv *env, char *path, size_t size)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
	jstring value = (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, "vehicle.file"));
	if (value) {
		const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
		snprintf(path, size, "%s", chars);
		(*env)->ReleaseStringUTFChars(env, value, chars);
	} else {
		default_vehicle_path(path, size);
	}
}

static int parse_bus(const char *text, module_t *m)
{
	if (strcmp(text, "vpw") == 0) {
		m->bus = 1; m->pin_a = 2; m->pin_b = 0;
	} else if (strcmp(text, "swcan") == 0) {
		m->bus = 2; m->pin_a = 1; m->pin_b = 0;
	} else if (sscanf(text, "can%d-%d", &m->pin_a, &m->pin_b) == 2) {
		m->bus = 3;
	} else {
		return 0;
	}
	return 1;
}

static int load_vehicle(const char *path)
{
	FILE *file = fopen(path, "r");
	if (!file) {
		set_error("vehicle file not found");
		return 0;
	}
	char line[256];
	module_count = 0;
	vin[0] = 0;
	for (int i = 0; i <= 16; i++) pin_mv[i] = -1;
	while (fgets(line, sizeof line, file)) {
		char *words[12];
		int n = 0;
		for (char *w = strtok(line, " \t\r\n"); w && n < 12; w = strtok(NULL, " \t\r\n")) words[n++] = w;
		if (n == 0 || words[0][0] == '#') continue;
		if (strcmp(words[0], "device") == 0 && n >= 4) {
			serial = atoi(words[1]);
			interfaces = atoi(words[2]);
			device_name[0] = 0;
			for (int i = 3; i < n; i++) {
				if (i > 3) strncat(device_name, " ", sizeof device_name - strlen(device_name) - 1);
				strncat(device_name, words[i], sizeof device_name - strlen(device_name) - 1);
			}
		} else if (strcmp(words[0], "vin") == 0 && n >= 2 && strlen(words[1]) == 17) {
			strcpy(vin, words[1]);
		} else if (strcmp(words[0], "pin") == 0 && n >= 3) {
			int pin = atoi(words[1]);
			if (pin >= 1 && pin <= 16) pin_mv[pin] = atoi(words[2]);
		} else if (strcmp(words[0], "module") == 0 && n >= 7 && module_count < MAX_MODULES) {
			module_t *m = &modules[module_count];
			memset(m, 0, sizeof *m);
			if (!parse_bus(words[1], m)) continue;
			m->address = (int) strtol(words[2], NULL, 16);
			for (int i = 0; i < 4; i++) m->status[i] = (int) strtol(words[3 + i], NULL, 16);
			m->delay_us = 1000;
			for (int i = 7; i < n; i++) {
				if (strncmp(words[i], "delay=", 6) == 0) m->delay_us = atoll(words[i] + 6);
				else if (strncmp(words[i], "keepalive=", 10) == 0) m->keepalive_us = atoll(words[i] + 10) * 1000;
				else if (strncmp(words[i], "traffic=", 8) == 0) m->traffic_us = atoll(words[i] + 8) * 1000;
				else if (strncmp(words[i], "stop=", 5) == 0) m->stop_us = atoll(words[i] + 5) * 1000;
				else if (strcmp(words[i], "vin") == 0) m->has_vin = 1;
			}
			module_count++;
		}
	}
	fclose(file);
	return 1;
}

/* ------------------------------------------------------------------ the buses */

static channel_t *channel_of(int id)
{
	if (id < 1 || id > MAX_CHANNELS || !channels[id - 1].used) return NULL;
	return &channels[id - 1];
}

static int on_bus(const channel_t *c, const module_t *m)
{
	if (m->stop_us > 0 && now_us() >= m->stop_us) return 0;
	if (c->protocol == 1) return m->bus == 1;
	if (c->protocol == 0x8008) return m->bus == 2;
	if (c->protocol == 0x8004) {
		return m->bus == 3 && ((m->pin_a == c->pin_a && m->pin_b == c->pin_b) || (m->pin_a == c->pin_b && m->pin_b == c->pin_a));
	}
	return 0;
}

static void deliver(channel_t *c, const unsigned char *data, int size, long long ts)
{
	if (c->filters > 0) {
		int pass = 0;
		for (int f = 0; f < c->filters && !pass; f++) {
			pass = 1;
			for (int i = 0; i < 4; i++) {
				if ((data[i] & c->mask[f][i]) != c->pattern[f][i]) pass = 0;
			}
		}
		if (!pass) return;
	}
	if (c->count == QUEUE_SIZE) return;
	frame_t *frame = &c->queue[(c->head + c->count) % QUEUE_SIZE];
	memset(frame, 0, sizeof *frame);
	memcpy(frame->data, data, size);
	frame->size = size;
	frame->ts = ts;
	c->count++;
}

static int response_id(int address)
{
	if (address >= 0x41 && address <= 0x5F) return 0x600 | address;
	if (address >= 0xE8 && address <= 0xEF) return 0x700 | address;
	return -1;
}

/* one CAN frame from module m at device time ts: its response id, then the payload bytes */
static void can_reply(channel_t *c, const module_t *m, long long ts, const unsigned char *payload, int size)
{
	unsigned char frame[12] = { 0, 0, (unsigned char) (response_id(m->address) >> 8), (unsigned char) response_id(m->address) };
	memcpy(frame + 4, payload, size);
	deliver(c, frame, 12, ts);
}

/* the module's 0x81 frame with its status bytes */
static void status_reply(channel_t *c, const module_t *m, long long ts)
{
	unsigned char answer[] = { 0x81, (unsigned char) m->status[0], (unsigned char) m->status[1],
		(unsigned char) m->status[2], (unsigned char) m->status[3] };
	can_reply(c, m, ts, answer, sizeof answer);
}

static void simulate_can(channel_t *c, const unsigned char *d, int size, long long ts)
{
	if (size < 6) return;
	int id = (d[2] << 8) | d[3];
	int functional = id == 0x101 && d[4] == 0xFE;
	int target = -1;
	if (id >= 0x241 && id <= 0x25F) target = id - 0x200;
	if (id >= 0x7E0 && id <= 0x7E7) target = 0xE8 + (id - 0x7E0);
	const unsigned char *pci = functional ? d + 5 : d + 4;
	for (int i = 0; i < module_count; i++) {
		module_t *m = &modules[i];
		if (!on_bus(c, m) || response_id(m->address) < 0 || !(functional || m->address == target)) continue;
		if (pci[0] == 0x02 && pci[1] == 0x1A && pci[2] == 0xB0) {
			unsigned char answer[] = { 0x03, 0x5A, 0xB0, (unsigned char) m->address };
			can_reply(c, m, ts + m->delay_us, answer, sizeof answer);
		} else if (pci[0] == 0x01 && pci[1] == 0x3E && !functional) {
			status_reply(c, m, ts + m->delay_us);
		} else if (pci[0] == 0x02 && pci[1] == 0x1A && pci[2] == 0x90 && m->has_vin && vin[0]) {
			unsigned char first[] = { 0x10, 0x14, 0x5A, 0x90, vin[0], vin[1], vin[2], vin[3] };
			can_reply(c, m, ts + m->delay_us, first, sizeof first);
			m->vin_sent = 1;
		} else if (pci[0] == 0x30 && m->vin_sent && !functional) {
			unsigned char second[8] = { 0x21 }, third[8] = { 0x22 };
			memcpy(second + 1, vin + 4, 7);
			memcpy(third + 1, vin + 11, 6);
			can_reply(c, m, ts + m->delay_us, second, sizeof second);
			can_reply(c, m, ts + m->delay_us + 1, third, sizeof third);
			m->vin_sent = 0;
		}
	}
}

static void simulate_vpw(channel_t *c, const unsigned char *d, int size, long long ts)
{
	if (size < 4 || d[0] != 0x6C) return;
	for (int i = 0; i < module_count; i++) {
		module_t *m = &modules[i];
		if (!on_bus(c, m)) continue;
		if (d[1] == 0xFE && d[3] == 0x20) {
			unsigned char answer[] = { 0x6C, 0xF1, (unsigned char) m->address, 0x60 };
			deliver(c, answer, sizeof answer, ts + m->delay_us);
		} else if (d[1] == m->address && d[3] == 0x3C && size >= 5 && m->has_vin && vin[0] && d[4] >= 1 && d[4] <= 3) {
			unsigned char answer[11] = { 0x6C, 0xF1, (unsigned char) m->address, 0x7C, d[4] };
			if (d[4] == 1) memcpy(answer + 6, vin, 5);
			else memcpy(answer + 5, vin + (d[4] == 2 ? 5 : 11), 6);
			deliver(c, answer, sizeof answer, ts + m->delay_us);
		}
	}
}

/* keep-alive replies and traffic that fell due since the last read */
static void keepalives(channel_t *c)
{
	if (!(c->flags & 0x800)) return;
	long long now = now_us();
	for (int i = 0; i < module_count; i++) {
		module_t *m = &modules[i];
		if (!on_bus(c, m)) continue;
		if (m->keepalive_us > 0 && c->next_keepalive[i] == 0) c->next_keepalive[i] = now + m->keepalive_us;
		while (m->keepalive_us > 0 && c->next_keepalive[i] <= now) {
			if (c->protocol == 1) {
				unsigned char answer[] = { 0x6C, 0xF1, (unsigned char) m->address, 0x7F };
				deliver(c, answer, sizeof answer, c->next_keepalive[i]);
			} else {
				unsigned char answer[12] = { 0x10, 0x00, 0x00, (unsigned char) m->address, 0x01, 0x7E };
				deliver(c, answer, sizeof answer, c->next_keepalive[i]);
			}
			c->next_keepalive[i] += m->keepalive_us;
		}
		if (m->traffic_us <= 0 || c->protocol == 1 || response_id(m->address) < 0) continue;
		if (c->next_traffic[i] == 0) c->next_traffic[i] = now + m->traffic_us;
		while (c->next_traffic[i] <= now) {
			status_reply(c, m, c->next_traffic[i]);
			c->next_traffic[i] += m->traffic_us;
		}
	}
}

/* ------------------------------------------------------------------ JNI plumbing */

static jint get_int(JNIEnv *env, jobject o, const char *name)
{
	return (*env)->GetIntField(env, o, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, "I"));
}

static void set_int(JNIEnv *env, jobject o, const char *name, jint value)
{
	(*env)->SetIntField(env, o, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, "I"), value);
}

static void set_string(JNIEnv *env, jobject o, const char *name, const char *value)
{
	(*env)->SetObjectField(env, o, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, "Ljava/lang/String;"),
		(*env)->NewStringUTF(env, value));
}

static jobject get_object(JNIEnv *env, jobject o, const char *name, const char *type)
{
	return (*env)->GetObjectField(env, o, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, type));
}

static int read_message(JNIEnv *env, jobject msg, unsigned char *data)
{
	int size = get_int(env, msg, "dataSize");
	if (size > FRAME_MAX) size = FRAME_MAX;
	if (size < 0) size = 0;
	jbyteArray bytes = get_object(env, msg, "data", "[B");
	(*env)->GetByteArrayRegion(env, bytes, 0, size, (jbyte *) data);
	return size;
}

static void write_message(JNIEnv *env, jobject msg, const frame_t *frame, int protocol)
{
	jbyteArray bytes = get_object(env, msg, "data", "[B");
	(*env)->SetByteArrayRegion(env, bytes, 0, FRAME_MAX, (const jbyte *) frame->data);
	set_int(env, msg, "dataSize", frame->size);
	set_int(env, msg, "extraDataIndex", frame->size);
	set_int(env, msg, "protocol", protocol);
	set_int(env, msg, "RxStatus", 0);
	(*env)->SetLongField(env, msg, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, msg), "timeStamp", "J"), frame->ts);
}

#define NATIVE(type, name) JNIEXPORT type JNICALL Java_J2534_J2534Device_##name

NATIVE(jint, LoadJ2534)(JNIEnv *env, jobject self) { return 0; }
NATIVE(jint, LoadVCI)(JNIEnv *env, jobject self) { return 0; }

static jint device_info(JNIEnv *env, jobject args)
{
	pthread_mutex_lock(&lock);
	jint result = ERR_DEVICE_NOT_CONNECTED;
	if (device_open) {
		jstring tag = get_object(env, args, "tag", "Ljava/lang/String;");
		const char *chars = tag ? (*env)->GetStringUTFChars(env, tag, NULL) : NULL;
		if (chars && strcmp(chars, "Name") == 0) {
			set_string(env, args, "value", device_name);
			result = STATUS_NOERROR;
		} else {
			result = ERR_NOT_SUPPORTED;
		}
		if (chars) (*env)->ReleaseStringUTFChars(env, tag, chars);
	}
	pthread_mutex_unlock(&lock);
	return result;
}

NATIVE(jint, getConnectedDeviceInfo)(JNIEnv *env, jobject self, jobject args) { return device_info(env, args); }
NATIVE(jint, getDefaultDeviceInfo)(JNIEnv *env, jobject self, jobject args) { return device_info(env, args); }

NATIVE(jint, VCIAPIConstruct)(JNIEnv *env, jobject self) { return device_open ? 0 : ERR_DEVICE_NOT_CONNECTED; }
NATIVE(jint, VCIDestruct)(JNIEnv *env, jobject self) { return 0; }

NATIVE(jint, VCIGetModuleIds)(JNIEnv *env, jobject self, jobject list)
{
	if (!device_open) return ERR_DEVICE_NOT_CONNECTED;
	jobjectArray items = get_object(env, list, "pVCIItems", "[LJ2534/VCIItemList$VCIItem;");
	if ((*env)->GetArrayLength(env, items) < 1) return ERR_NOT_SUPPORTED;
	jobject item = (*env)->GetObjectArrayElement(env, items, 0);
	set_int(env, item, "uiSerialNumber", serial);
	set_int(env, item, "EVCIIf", interfaces);
	set_int(env, list, "uiNumVCIItems", 1);
	return 0;
}

NATIVE(jint, VCIConnect)(JNIEnv *env, jobject self, jint serialNumber, jint vciInterface, jobject vciArgs)
{
	if (!device_open || serialNumber != serial || !(interfaces & vciInterface)) return ERR_DEVICE_NOT_CONNECTED;
	set_int(env, vciArgs, "VCIhandle", 1);
	return 0;
}

NATIVE(jint, VCIDisconnect)(JNIEnv *env, jobject self, jobject vciArgs)
{
	set_int(env, vciArgs, "VCIhandle", 0);
	return 0;
}

NATIVE(jint, VCIGetDLCPinVoltage)(JNIEnv *env, jobject self, jobject vciArgs, jobjectArray items)
{
	if (!device_open) return ERR_DEVICE_NOT_CONNECTED;
	jsize n = (*env)->GetArrayLength(env, items);
	for (jsize i = 0; i < n; i++) {
		jobject item = (*env)->GetObjectArrayElement(env, items, i);
		int pin = get_int(env, item, "iPinNumber");
		set_int(env, item, "iPinVoltage", (pin >= 1 && pin <= 16) ? pin_mv[pin] : -1);
	}
	return 0;
}

NATIVE(jint, passThruOpen)(JNIEnv *env, jobject self, jobject args, jint flags)
{
	char path[1024];
	vehicle_path(env, path, sizeof path);
	pthread_mutex_lock(&lock);
	jint result = ERR_DEVICE_NOT_CONNECTED;
	if (load_vehicle(path) && serial != 0) {
		memset(channels, 0, sizeof channels);
		clock_gettime(CLOCK_MONOTONIC, &opened_at);
		device_open = 1;
		set_int(env, args, "deviceId", 1);
		result = STATUS_NOERROR;
	}
	pthread_mutex_unlock(&lock);
	return result;
}

NATIVE(jint, passThruClose)(JNIEnv *env, jobject self, jobject args)
{
	pthread_mutex_lock(&lock);
	jint result = device_open ? STATUS_NOERROR : ERR_DEVICE_NOT_CONNECTED;
	device_open = 0;
	memset(channels, 0, sizeof channels);
	pthread_mutex_unlock(&lock);
	return result;
}

NATIVE(jint, passThruConnect)(JNIEnv *env, jobject self, jobject args)
{
	pthread_mutex_lock(&lock);
	jint result = ERR_DEVICE_NOT_CONNECTED;
	int protocol = get_int(env, args, "protocol");
	if (!device_open) {
		set_error("device not open");
	} else if (protocol != 1 && protocol != 0x8004 && protocol != 0x8008) {
		set_error("protocol not supported");
		result = ERR_INVALID_PROTOCOL_ID;
	} else {
		result = ERR_NOT_SUPPORTED;
		for (int i = 0; i < MAX_CHANNELS; i++) {
			if (!channels[i].used) {
				channel_t *c = &channels[i];
				memset(c, 0, sizeof *c);
				c->used = 1;
				c->protocol = protocol;
				c->flags = get_int(env, args, "flags");
				c->pin_a = protocol == 1 ? 2 : protocol == 0x8008 ? 1 : 0;
				set_int(env, args, "channelId", i + 1);
				result = STATUS_NOERROR;
				break;
			}
		}
	}
	pthread_mutex_unlock(&lock);
	return result;
}

NATIVE(jint, passThruDisconnect)(JNIEnv *env, jobject self, jobject args)
{
	pthread_mutex_lock(&lock);
	channel_t *c = channel_of(get_int(env, args, "channelId"));
	if (c) c->used = 0;
	else set_error("invalid channel");
	pthread_mutex_unlock(&lock);
	return c ? STATUS_NOERROR : ERR_INVALID_CHANNEL_ID;
}

NATIVE(jint, passThruWriteMsgs)(JNIEnv *env, jobject self, jobject args, jobject messages)
{
	pthread_mutex_lock(&lock);
	channel_t *c = channel_of(get_int(env, args, "channelId"));
	jint result = STATUS_NOERROR;
	if (!c) {
		set_error("invalid channel");
		result = ERR_INVALID_CHANNEL_ID;
	} else {
		int isArray = (*env)->IsInstanceOf(env, messages, (*env)->FindClass(env, "[Ljava/lang/Object;"));
		int count = isArray ? get_int(env, args, "numMessages") : 1;
		if (isArray && count > (*env)->GetArrayLength(env, messages)) count = (*env)->GetArrayLength(env, messages);
		for (int i = 0; i < count; i++) {
			jobject msg = isArray ? (*env)->GetObjectArrayElement(env, messages, i) : messages;
			unsigned char data[FRAME_MAX] = { 0 };
			int size = read_message(env, msg, data);
			long long ts = now_us();
			(*env)->SetLongField(env, msg, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, msg), "timeStamp", "J"), ts);
			if (c->protocol == 1) simulate_vpw(c, data, size, ts);
			else simulate_can(c, data, size, ts);
		}
		set_int(env, args, "numMessages", count);
	}
	pthread_mutex_unlock(&lock);
	return result;
}

NATIVE(jint, passThruReadMsgs)(JNIEnv *env, jobject self, jobject args, jobject messages)
{
	int wanted = get_int(env, args, "numMessages");
	int timeout = get_int(env, args, "timeout");
	jsize length = (*env)->GetArrayLength(env, messages);
	if (wanted > length) wanted = length;
	long long until = now_us() + timeout * 1000LL;
	int got = 0;
	jint result = STATUS_NOERROR;
	for (;;) {
		pthread_mutex_lock(&lock);
		channel_t *c = channel_of(get_int(env, args, "channelId"));
		if (!c) {
			pthread_mutex_unlock(&lock);
			set_error("invalid channel");
			return ERR_INVALID_CHANNEL_ID;
		}
		keepalives(c);
		while (got < wanted && c->count > 0) {
			write_message(env, (*env)->GetObjectArrayElement(env, messages, got++), &c->queue[c->head], c->protocol);
			c->head = (c->head + 1) % QUEUE_SIZE;
			c->count--;
		}
		pthread_mutex_unlock(&lock);
		if (got > 0 || now_us() >= until) break;
		usleep(1000);
	}
	if (got == 0) result = timeout > 0 ? ERR_TIMEOUT : ERR_BUFFER_EMPTY;
	set_int(env, args, "numMessages", got);
	return result;
}

NATIVE(jint, passThruStartMsgFilter)(JNIEnv *env, jobject self, jobject args, jobject mask, jobject pattern, jobject flowControl)
{
	pthread_mutex_lock(&lock);
	channel_t *c = channel_of(get_int(env, args, "channelId"));
	jint result = STATUS_NOERROR;
	if (!c) {
		result = ERR_INVALID_CHANNEL_ID;
	} else if (c->filters == MAX_FILTERS) {
		result = ERR_NOT_SUPPORTED;
	} else {
		unsigned char m[FRAME_MAX] = { 0 }, p[FRAME_MAX] = { 0 };
		read_message(env, mask, m);
		read_message(env, pattern, p);
		memcpy(c->mask[c->filters], m, 4);
		memcpy(c->pattern[c->filters], p, 4);
		c->filters++;
	}
	pthread_mutex_unlock(&lock);
	return result;
}

NATIVE(jint, passThruGetLastError)(JNIEnv *env, jobject self, jobject args)
{
	set_string(env, args, "lastError", last_error);
	return STATUS_NOERROR;
}

/* 0x10002 reads the serial number into ioctlVar; 0x02 SET_CONFIG takes the J1962 pins (0x8001);
 * 0x07 and 0x08 clear the buffers; 0x10001, sent before closing, is accepted. */
NATIVE(jint, passThruIoctl)(JNIEnv *env, jobject self, jint channelId, jint ioctlId, jobject input, jobject output)
{
	pthread_mutex_lock(&lock);
	jint result = STATUS_NOERROR;
	if (!device_open) {
		result = ERR_DEVICE_NOT_CONNECTED;
	} else if (ioctlId == 0x10002 && output) {
		set_int(env, output, "ioctlVar", serial);
	} else if (ioctlId == 0x02 && input) {
		channel_t *c = channel_of(channelId);
		jobjectArray params = get_object(env, input, "ConfigPtr", "[LJ2534/J2534SConfig;");
		int count = get_int(env, input, "NumOfParams");
		if (!c || !params) {
			result = ERR_INVALID_CHANNEL_ID;
		} else {
			for (int i = 0; i < count && i < (*env)->GetArrayLength(env, params); i++) {
				jobject param = (*env)->GetObjectArrayElement(env, params, i);
				if (get_int(env, param, "parameter") == 0x8001) {
					int value = get_int(env, param, "value");
					c->pin_a = (value >> 8) & 0xFF;
					c->pin_b = value & 0xFF;
				}
			}
		}
	} else if (ioctlId == 0x07 || ioctlId == 0x08) {
		channel_t *c = channel_of(channelId);
		if (c) c->count = 0;
		else result = ERR_INVALID_CHANNEL_ID;
	} else if (ioctlId != 0x10001) {
		result = ERR_NOT_SUPPORTED;
	}
	pthread_mutex_unlock(&lock);
	return result;
}

