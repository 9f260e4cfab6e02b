/*
 * Stands in for the native socket library (libsheysocket.so) behind
 * com.mimelia.socket.SheySocket. The original library cannot be had, so this is a small
 * JNI library written from SheySocket's declarations and callers.
 *
 * Plain TCP over BSD sockets, one connection per process.
 * Framing: newline-delimited JSON. sendJSON writes the text followed by '\n'; the reader
 * thread splits the incoming stream on '\n' (a trailing '\r' is dropped, empty lines are
 * skipped) and hands each message to SheySocket.recivedMessage(String).
 *
 * Return codes:
 *   connect:        0 connected, -1 host not resolved, -2 connect failed, -3 reader thread not started
 *   sendJSON, send: 0 written, -1 not connected or write failed
 *   close:          0 (also when nothing was open)
 *
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *            -o libsheysocket.so sheysocket.c -lpthread
 */
#include <jni.h>

#include <errno.h>
#include <fcntl.h>
#include <netdb.h>
#include <poll.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/types.h>
#include <unistd.h>

#define CONNECT_TIMEOUT_MS 5000

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int sockFd = -1;          /* current connection, -1 when closed */
static JavaVM *jvm;
static jclass stringClass;       /* global ref to java.lang.String */
static jmethodID midStringNew;   /* String(byte[], String) */
static jmethodID midGetBytes;    /* String.getBytes(String) */
static jmethodID midRecived;     /* SheySocket.recivedMessage(String) */
static jmethodID midError;       /* SheySocket.error(String) */
static jmethodID midConnected;   /* SheySocket.connected(String) */

/* One reader per connection: it owns its fd and its global ref to the SheySocket. */
struct reader {
	int fd;
	jobject obj;
};

/* UTF-8 bytes -> java String (standard UTF-8, so 4-byte characters survive). */
static jstring newString(JNIEnv *env, const char *buf, int len) {
	jbyteArray bytes = (*env)->NewByteArray(env, len);
	jstring charset = (*env)->NewStringUTF(env, "UTF-8");
	jstring str;
	(*env)->SetByteArrayRegion(env, bytes, 0, len, (const jbyte *) buf);
	str = (jstring) (*env)->NewObject(env, stringClass, midStringNew, bytes, charset);
	(*env)->DeleteLocalRef(env, bytes);
	(*env)->DeleteLocalRef(env, charset);
	return str;
}

/* Calls a void (String) method of obj with the given text and clears any exception it throws. */
static void callBack(JNIEnv *env, jobject obj, jmethodID mid, const char *buf, int len) {
	jstring str = newString(env, buf, len);
	if (str != NULL) {
		(*env)->CallVoidMethod(env, obj, mid, str);
		(*env)->DeleteLocalRef(env, str);
	}
	if ((*env)->ExceptionCheck(env)) {
		(*env)->ExceptionDescribe(env);
		(*env)->ExceptionClear(env);
	}
}

static void callBackText(JNIEnv *env, jobject obj, jmethodID mid, const char *text) {
	callBack(env, obj, mid, text, (int) strlen(text));
}

/* Writes all len bytes to the current connection. 0 on success, -1 otherwise. */
static int writeAll(const char *buf, size_t len) {
	int result = 0;
	pthread_mutex_lock(&lock);
	if (sockFd < 0) {
		result = -1;
	}
	while (result == 0 && len > 0) {
		ssize_t n = send(sockFd, buf, len, MSG_NOSIGNAL);
		if (n < 0) {
			if (errno == EINTR) {
				continue;
			}
			result = -1;
		} else {
			buf += n;
			len -= (size_t) n;
		}
	}
	pthread_mutex_unlock(&lock);
	return result;
}

/* Sends the UTF-8 of str; with max >= 0 only the first max bytes, with addNewline a '\n' after it. */
static int sendString(JNIEnv *env, jstring str, int max, int addNewline) {
	jstring charset;
	jbyteArray bytes;
	jsize len;
	char *buf;
	int result;
	if (str == NULL || stringClass == NULL) {
		return -1;
	}
	charset = (*env)->NewStringUTF(env, "UTF-8");
	bytes = (jbyteArray) (*env)->CallObjectMethod(env, str, midGetBytes, charset);
	(*env)->DeleteLocalRef(env, charset);
	if ((*env)->ExceptionCheck(env)) {
		(*env)->ExceptionClear(env);
		return -1;
	}
	len = (*env)->GetArrayLength(env, bytes);
	if (max >= 0 && max < len) {
		len = max;
	}
	buf = malloc((size_t) len + 1);
	(*env)->GetByteArrayRegion(env, bytes, 0, len, (jbyte *) buf);
	(*env)->DeleteLocalRef(env, bytes);
	if (addNewline) {
		buf[len++] = '\n';
	}
	result = writeAll(buf, (size_t) len);
	free(buf);
	return result;
}

/* Reads until the peer closes or a read fails, delivering one message per line. */
static void *readLoop(void *arg) {
	struct reader *r = (struct reader *) arg;
	JNIEnv *env;
	char *buf;
	size_t cap = 4096, used = 0;
	ssize_t n;
	int current;

	if ((*jvm)->AttachCurrentThread(jvm, (void **) &env, NULL) != JNI_OK) {
		return NULL;
	}
	buf = malloc(cap);
	for (;;) {
		if (used == cap) {
			cap *= 2;
			buf = realloc(buf, cap);
		}
		n = recv(r->fd, buf + used, cap - used, 0);
		if (n < 0 && errno == EINTR) {
			continue;
		}
		if (n <= 0) {
			break;
		}
		used += (size_t) n;
		/* hand over every complete line */
		{
			size_t start = 0, i;
			for (i = 0; i < used; i++) {
				if (buf[i] == '\n') {
					size_t end = i;
					if (end > start && buf[end - 1] == '\r') {
						end--;
					}
					if (end > start) {
						callBack(env, r->obj, midRecived, buf + start, (int) (end - start));
					}
					start = i + 1;
				}
			}
			memmove(buf, buf + start, used - start);
			used -= start;
		}
	}
	free(buf);

	/* still the current connection: the peer closed it or the read failed */
	pthread_mutex_lock(&lock);
	current = (sockFd == r->fd);
	if (current) {
		sockFd = -1;
	}
	pthread_mutex_unlock(&lock);
	if (current) {
		char msg[128];
		if (n == 0) {
			snprintf(msg, sizeof(msg), "connection closed by peer");
		} else {
			snprintf(msg, sizeof(msg), "read failed: %s", strerror(errno));
		}
		callBackText(env, r->obj, midError, msg);
	}
	close(r->fd);
	(*env)->DeleteGlobalRef(env, r->obj);
	free(r);
	(*jvm)->DetachCurrentThread(jvm);
	return NULL;
}

/* Resolves host and connects with a timeout. Returns the fd, or -1 (not resolved) / -2 (not connected). */
static int openSocket(const char *host, int port, char *msg, size_t msgLen) {
	struct addrinfo hints, *res, *ai;
	char portText[16];
	int fd = -1, rc;

	memset(&hints, 0, sizeof(hints));
	hints.ai_family = AF_UNSPEC;
	hints.ai_socktype = SOCK_STREAM;
	snprintf(portText, sizeof(portText), "%d", port);
	rc = getaddrinfo(host, portText, &hints, &res);
	if (rc != 0) {
		snprintf(msg, msgLen, "resolve %s failed: %s", host, gai_strerror(rc));
		return -1;
	}
	snprintf(msg, msgLen, "connect %s:%d failed", host, port);
	for (ai = res; ai != NULL; ai = ai->ai_next) {
		struct pollfd pfd;
		int flags, err = 0;
		socklen_t errLen = sizeof(err);
		fd = socket(ai->ai_family, ai->ai_socktype, ai->ai_protocol);
		if (fd < 0) {
			continue;
		}
		flags = fcntl(fd, F_GETFL, 0);
		fcntl(fd, F_SETFL, flags | O_NONBLOCK);
		rc = connect(fd, ai->ai_addr, ai->ai_addrlen);
		if (rc < 0 && errno == EINPROGRESS) {
			pfd.fd = fd;
			pfd.events = POLLOUT;
			rc = poll(&pfd, 1, CONNECT_TIMEOUT_MS);
			if (rc == 0) {
				err = ETIMEDOUT;
			} else if (rc < 0) {
				err = errno;
			} else {
				getsockopt(fd, SOL_SOCKET, SO_ERROR, &err, &errLen);
			}
		} else if (rc < 0) {
			err = errno;
		}
		if (err == 0) {
			fcntl(fd, F_SETFL, flags);
			break;
		}
		snprintf(msg, msgLen, "connect %s:%d failed: %s", host, port, strerror(err));
		close(fd);
		fd = -1;
	}
	freeaddrinfo(res);
	return fd < 0 ? -2 : fd;
}

/* ends the current connection: the reader sees the end of the stream, closes the fd and ends
 * without calling error; shutdown under the lock, so the reader cannot have closed the fd yet */
static void endCurrent(void) {
	int fd;
	pthread_mutex_lock(&lock);
	fd = sockFd;
	sockFd = -1;
	if (fd >= 0) {
		shutdown(fd, SHUT_RDWR);
	}
	pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNICALL Java_com_mimelia_socket_SheySocket_connect(JNIEnv *env, jobject thiz, jstring host, jint port) {
	const char *hostText;
	char msg[256], name[300];
	struct reader *r;
	pthread_t thread;
	int fd;

	/* cache the VM and the method ids on the calling thread */
	if (jvm == NULL) {
		jclass cls;
		(*env)->GetJavaVM(env, &jvm);
		cls = (*env)->FindClass(env, "java/lang/String");
		stringClass = (jclass) (*env)->NewGlobalRef(env, cls);
		(*env)->DeleteLocalRef(env, cls);
		midStringNew = (*env)->GetMethodID(env, stringClass, "<init>", "([BLjava/lang/String;)V");
		midGetBytes = (*env)->GetMethodID(env, stringClass, "getBytes", "(Ljava/lang/String;)[B");
		cls = (*env)->GetObjectClass(env, thiz);
		midRecived = (*env)->GetMethodID(env, cls, "recivedMessage", "(Ljava/lang/String;)V");
		midError = (*env)->GetMethodID(env, cls, "error", "(Ljava/lang/String;)V");
		midConnected = (*env)->GetMethodID(env, cls, "connected", "(Ljava/lang/String;)V");
		(*env)->DeleteLocalRef(env, cls);
	}

	/* one connection per process: a new connect ends the old one */
	endCurrent();

	if (host == NULL) {
		callBackText(env, thiz, midError, "no host");
		return -1;
	}
	hostText = (*env)->GetStringUTFChars(env, host, NULL);
	fd = openSocket(hostText, port, msg, sizeof(msg));
	snprintf(name, sizeof(name), "%s:%d", hostText, port);
	(*env)->ReleaseStringUTFChars(env, host, hostText);
	if (fd < 0) {
		callBackText(env, thiz, midError, msg);
		return fd;
	}

	r = malloc(sizeof(struct reader));
	r->fd = fd;
	r->obj = (*env)->NewGlobalRef(env, thiz);
	pthread_mutex_lock(&lock);
	sockFd = fd;
	pthread_mutex_unlock(&lock);
	if (pthread_create(&thread, NULL, readLoop, r) != 0) {
		pthread_mutex_lock(&lock);
		sockFd = -1;
		pthread_mutex_unlock(&lock);
		close(fd);
		(*env)->DeleteGlobalRef(env, r->obj);
		free(r);
		callBackText(env, thiz, midError, "cannot start reader thread");
		return -3;
	}
	pthread_detach(thread);

	callBackText(env, thiz, midConnected, name);
	return 0;
}

JNIEXPORT jint JNICALL Java_com_mimelia_socket_SheySocket_sendJSON(JNIEnv *env, jobject thiz, jstring json) {
	return sendString(env, json, -1, 1);
}

JNIEXPORT jint JNICALL Java_com_mimelia_socket_SheySocket_send(JNIEnv *env, jobject thiz, jstring str, jint length) {
	return sendString(env, str, length < 0 ? 0 : length, 0);
}

JNIEXPORT jint JNICALL Java_com_mimelia_socket_SheySocket_close(JNIEnv *env, jobject thiz) {
	endCurrent();
	return 0;
}
