/*
 * Stand-in for the terminal's native engine (libmt4terminal), which can't be had.
 *
 * Plain C JNI library behind the `native` methods of net.syronix.metatrader4.terminal that the
 * app calls. It keeps its state in memory and reads and writes the bases the app keeps
 * on disk, as text, one record a line, fields split by '|' and lists by ',':
 *   servers base  <bases>/servers.dat   company|website|whiteLabel|server|port|flags|addresses|permissions|protections
 *   accounts      <bases>/accounts.dat  login|server|passwordSaved(0/1)
 *   symbols base  (TerminalPaths)       group|symbol|description|digits
 *   trades base   (TerminalPaths)       order|symbol|cmd|volume|price
 * An account's symbols and trades bases are in <bases>/<hex server hash>/<login>/; a server's hash is
 * the 64-bit FNV-1a of its lower-case name (getServerHash).
 *   chart         <bases>/chart.dat     symbol|period
 * It connects to no trade server: an account counts as connected (state 3) once selected while
 * the network is available, and a trade request is filled at once at the price it names.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <ctype.h>

#define PKG "net/syronix/metatrader4/"
#define FN(cls, name) JNICALL Java_net_syronix_metatrader4_terminal_##cls##_##name

typedef struct { char *f[9]; } server_t;   /* the 9 fields of a servers.dat line */
typedef struct { long long login; char *server; int saved; } account_t;
typedef struct { int group; char *name, *description; int digits; } symbol_t;
typedef struct { int order; char *symbol; int cmd, volume; double price; } trade_t;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static char *servers_file, *bases_dir;
static server_t *servers; static int servers_n;
static account_t *accounts; static int accounts_n;
static long long current_login; static int network_available;
static char *gcm_uid, *device_token, *utm_campaign; static long long time_delta;
static char *otp_password;
static symbol_t *symbols; static int symbols_n; static int symbols_loaded;
static char **groups; static int groups_n;
static int *selected; static int selected_n;
static trade_t *trades; static int trades_n; static char *trades_file;
static char *chart_symbol; static int chart_period;

/* ---- helpers ---- */

static char *dup_str(const char *s) { return s ? strdup(s) : NULL; }
static void set_str(char **dst, const char *s) { free(*dst); *dst = dup_str(s); }

static char *jstr(JNIEnv *env, jstring s) {
    if (s == NULL) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *r = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}

/* Splits a line on '|' into at most n fields (pointers into the line); returns the count. */
static int split(char *line, char **out, int n) {
    int k = 0;
    line[strcspn(line, "\r\n")] = 0;
    if (!*line) return 0;
    out[k++] = line;
    for (char *p = line; *p && k < n; p++)
        if (*p == '|') { *p = 0; out[k++] = p + 1; }
    return k;
}

static char *ci_find(const char *hay, const char *needle) {
    size_t n = strlen(needle);
    for (const char *p = hay; *p; p++)
        if (strncasecmp(p, needle, n) == 0) return (char *) p;
    return n == 0 ? (char *) hay : NULL;
}

static jobject new_object(JNIEnv *env, const char *cls, jclass *out) {
    jclass c = (*env)->FindClass(env, cls);
    if (out) *out = c;
    return (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
}

static void set_string(JNIEnv *env, jobject o, jclass c, const char *field, const char *v) {
    jstring s = v ? (*env)->NewStringUTF(env, v) : NULL;
    (*env)->SetObjectField(env, o, (*env)->GetFieldID(env, c, field, "Ljava/lang/String;"), s);
}

static void list_add(JNIEnv *env, jobject list, jobject item) {
    jclass c = (*env)->FindClass(env, "java/util/List");
    (*env)->CallBooleanMethod(env, list, (*env)->GetMethodID(env, c, "add", "(Ljava/lang/Object;)Z"), item);
    (*env)->DeleteLocalRef(env, item);
    (*env)->DeleteLocalRef(env, c);
}

static void pump(JNIEnv *env, int id) {
    jclass c = (*env)->FindClass(env, PKG "terminal/TerminalPublisher");
    (*env)->CallStaticVoidMethod(env, c, (*env)->GetStaticMethodID(env, c, "pumpMessage", "(IIILjava/lang/Object;)V"),
                                 id, 0, 0, NULL);
}

static char *mqstring(JNIEnv *env, jobject s) {
    jclass c = (*env)->GetObjectClass(env, s);
    return jstr(env, (jstring) (*env)->GetObjectField(env, s, (*env)->GetFieldID(env, c, "value", "Ljava/lang/String;")));
}

/* 64-bit FNV-1a of the lower-case server name */
static unsigned long long name_hash(const char *name) {
    unsigned long long h = 14695981039346656037ULL;
    for (const char *p = name; *p; p++) { h ^= (unsigned char) tolower((unsigned char) *p); h *= 1099511628211ULL; }
    return h;
}

/* ---- servers ---- */

static void free_servers(void) {
    for (int i = 0; i < servers_n; i++) for (int k = 0; k < 9; k++) free(servers[i].f[k]);
    free(servers); servers = NULL; servers_n = 0;
    for (int i = 0; i < accounts_n; i++) free(accounts[i].server);
    free(accounts); accounts = NULL; accounts_n = 0;
    free(servers_file); servers_file = NULL;
}

static int find_server(const char *name) {
    for (int i = 0; i < servers_n; i++) if (strcasecmp(servers[i].f[3], name) == 0) return i;
    return -1;
}

/* The letters and digits of a text: a server name and a match tag are compared by them. */
static void alnum_only(const char *text, char *out, size_t size) {
    size_t k = 0;
    for (const char *p = text; *p && k + 1 < size; p++)
        if (isalnum((unsigned char) *p)) out[k++] = *p;
    out[k] = 0;
}

static void normalized(const char *name, char *out, size_t size) {
    snprintf(out, size, "%s", name);
    for (char *p = out; *p; p++) if (*p == '+' || *p == '_') *p = ' ';
}

static int server_matches(const char *text, const char *first, const char *match) {
    char a[512], b[512], m[512];
    normalized(text, a, sizeof a);
    alnum_only(text, b, sizeof b);
    alnum_only(match, m, sizeof m);
    return (*first && ci_find(a, first)) || (*m && ci_find(b, m));
}

static jobject server_record(JNIEnv *env, int i) {
    jclass c; jobject o = new_object(env, PKG "types/ServerRecord", &c);
    set_string(env, o, c, "company", servers[i].f[0]);
    set_string(env, o, c, "server", servers[i].f[3]);
    return o;
}

static void store_server(server_t *s, const char *v[9]) {
    for (int k = 0; k < 9; k++) { free(s->f[k]); s->f[k] = strdup(v[k] ? v[k] : ""); }
}

static char *join_strings(JNIEnv *env, jobjectArray a) {
    size_t len = 1; int n = a ? (*env)->GetArrayLength(env, a) : 0;
    char *r = calloc(1, 1);
    for (int i = 0; i < n; i++) {
        char *s = jstr(env, (jstring) (*env)->GetObjectArrayElement(env, a, i));
        len += strlen(s ? s : "") + 1;
        r = realloc(r, len);
        if (i) strcat(r, ",");
        strcat(r, s ? s : "");
        free(s);
    }
    return r;
}

static char *join_ints(JNIEnv *env, jintArray a) {
    int n = a ? (*env)->GetArrayLength(env, a) : 0;
    char *r = calloc(1, 12 * n + 1);
    jint *v = n ? (*env)->GetIntArrayElements(env, a, NULL) : NULL;
    for (int i = 0; i < n; i++) sprintf(r + strlen(r), i ? ",%d" : "%d", v[i]);
    if (v) (*env)->ReleaseIntArrayElements(env, a, v, JNI_ABORT);
    return r;
}

/* Adds (update 0) or replaces (update 1) a server; false when it exists / is unknown. */
static jboolean put_server(JNIEnv *env, int update, jstring company, jstring website, jstring whiteLabel,
                           jstring server, jint port, jint flags, jobjectArray addresses, jintArray permissions,
                           jobjectArray protections) {
    char *v[9], num[2][16];
    v[0] = jstr(env, company); v[1] = jstr(env, website); v[2] = jstr(env, whiteLabel); v[3] = jstr(env, server);
    sprintf(num[0], "%d", port); sprintf(num[1], "%d", flags);
    v[6] = join_strings(env, addresses); v[7] = join_ints(env, permissions); v[8] = join_strings(env, protections);
    jboolean ok = JNI_FALSE;
    pthread_mutex_lock(&lock);
    int i = v[3] && servers_file ? find_server(v[3]) : -2;
    if (i != -2 && (update ? i >= 0 : i < 0)) {
        if (!update) { servers = realloc(servers, sizeof(server_t) * (servers_n + 1)); memset(&servers[servers_n], 0, sizeof(server_t)); i = servers_n++; }
        const char *c[9] = {v[0], v[1], v[2], v[3], num[0], num[1], v[6], v[7], v[8]};
        store_server(&servers[i], c);
        ok = JNI_TRUE;
    }
    pthread_mutex_unlock(&lock);
    for (int k = 0; k < 9; k++) if (k != 4 && k != 5) free(v[k]);
    if (ok) pump(env, 101);
    return ok;
}

static void load_accounts(void) {
    char path[4096], line[1024], *f[3];
    snprintf(path, sizeof path, "%saccounts.dat", bases_dir);
    FILE *in = fopen(path, "r");
    if (!in) return;
    while (fgets(line, sizeof line, in)) {
        if (split(line, f, 3) < 3) continue;
        accounts = realloc(accounts, sizeof(account_t) * (accounts_n + 1));
        accounts[accounts_n].login = atoll(f[0]);
        accounts[accounts_n].server = strdup(f[1]);
        accounts[accounts_n++].saved = atoi(f[2]);
    }
    fclose(in);
}

JNIEXPORT jint FN(TerminalServers, serversBaseInitialize)(JNIEnv *env, jobject self, jstring filename, jobject ignored) {
    char *name = jstr(env, filename), line[4096], *f[9];
    if (!name) return -1;
    FILE *in = fopen(name, "r");   /* a missing file is a new, empty servers base */
    jclass lc = (*env)->FindClass(env, "java/util/List");
    jmethodID contains = (*env)->GetMethodID(env, lc, "contains", "(Ljava/lang/Object;)Z");
    pthread_mutex_lock(&lock);
    free_servers();
    servers_file = name;
    free(bases_dir);
    bases_dir = strdup(name);
    char *slash = strrchr(bases_dir, '/');
    slash ? (slash[1] = 0) : (bases_dir[0] = 0);
    while (in && fgets(line, sizeof line, in)) {
        int n = split(line, f, 9);
        if (n < 4) continue;
        jstring s = (*env)->NewStringUTF(env, f[3]);
        int skip = ignored && (*env)->CallBooleanMethod(env, ignored, contains, s);
        (*env)->DeleteLocalRef(env, s);
        if (skip) continue;
        const char *v[9] = {0};
        for (int k = 0; k < n; k++) v[k] = f[k];
        servers = realloc(servers, sizeof(server_t) * (servers_n + 1));
        memset(&servers[servers_n], 0, sizeof(server_t));
        store_server(&servers[servers_n++], v);
    }
    if (in) fclose(in);
    load_accounts();
    int count = servers_n;
    pthread_mutex_unlock(&lock);
    pump(env, 101);
    return count;
}

static void save_servers(void) {
    FILE *out = servers_file ? fopen(servers_file, "w") : NULL;
    if (out) {
        for (int i = 0; i < servers_n; i++)
            for (int k = 0; k < 9; k++) fprintf(out, "%s%c", servers[i].f[k], k == 8 ? '\n' : '|');
        fclose(out);
    }
}

JNIEXPORT void FN(TerminalServers, serversBaseSave)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    save_servers();
    pthread_mutex_unlock(&lock);
}

/* The servers base is saved, as the trades base is, before it is freed. */
JNIEXPORT void FN(TerminalServers, serversBaseShutdown)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    save_servers();
    free_servers();
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jboolean FN(TerminalServers, addServer)(JNIEnv *env, jobject self, jstring company, jstring website, jstring whiteLabel,
        jstring server, jint port, jint flags, jobjectArray addresses, jintArray permissions, jobjectArray protections) {
    return put_server(env, 0, company, website, whiteLabel, server, port, flags, addresses, permissions, protections);
}

JNIEXPORT jboolean FN(TerminalServers, updateServer)(JNIEnv *env, jobject self, jstring company, jstring website, jstring whiteLabel,
        jstring server, jint port, jint flags, jobjectArray addresses, jintArray permissions, jobjectArray protections) {
    return put_server(env, 1, company, website, whiteLabel, server, port, flags, addresses, permissions, protections);
}

/* By server name, or by the hex form of a known server's hash; null for an unknown server. */
JNIEXPORT jbyteArray FN(TerminalServers, getServerHash)(JNIEnv *env, jobject self, jstring nameOrHash) {
    char *key = jstr(env, nameOrHash), hex[17];
    jbyteArray result = NULL;
    pthread_mutex_lock(&lock);
    for (int i = 0; key && i < servers_n; i++) {
        unsigned long long h = name_hash(servers[i].f[3]);
        snprintf(hex, sizeof hex, "%016llx", h);
        if (strcasecmp(servers[i].f[3], key) == 0 || strcasecmp(hex, key) == 0) {
            jbyte b[8];
            for (int k = 0; k < 8; k++) b[k] = (jbyte) (h >> (56 - 8 * k));
            result = (*env)->NewByteArray(env, 8);
            (*env)->SetByteArrayRegion(env, result, 0, 8, b);
            break;
        }
    }
    pthread_mutex_unlock(&lock);
    free(key);
    return result;
}

JNIEXPORT jboolean FN(TerminalServers, serversGet__Ljava_util_List_2)(JNIEnv *env, jobject self, jobject list) {
    pthread_mutex_lock(&lock);
    jboolean ok = servers_file != NULL;
    for (int i = 0; i < servers_n; i++) list_add(env, list, server_record(env, i));
    pthread_mutex_unlock(&lock);
    return ok;
}

/* The first server whose name starts with the prefix, case ignored; an empty prefix matches none. */
JNIEXPORT jobject FN(TerminalServers, serversFind)(JNIEnv *env, jobject self, jstring prefix) {
    char *p = jstr(env, prefix);
    jobject result = NULL;
    pthread_mutex_lock(&lock);
    for (int i = 0; p && *p && i < servers_n; i++)
        if (strncasecmp(servers[i].f[3], p, strlen(p)) == 0) { result = server_record(env, i); break; }
    pthread_mutex_unlock(&lock);
    free(p);
    return result;
}

static int *filtered; static int filtered_n;

/* Keeps the servers whose name (with the alternative flag, or company) holds firstTag, or whose
 * letters and digits hold those of matchTag, case ignored; empty tags keep every server. */
JNIEXPORT jboolean FN(TerminalServers, serversFilter)(JNIEnv *env, jobject self, jstring firstTag, jstring matchTag,
                                                      jobject list, jboolean alternative) {
    char *first = jstr(env, firstTag), *match = jstr(env, matchTag);
    pthread_mutex_lock(&lock);
    jboolean ok = servers_file != NULL;
    free(filtered); filtered = malloc(sizeof(int) * (servers_n + 1)); filtered_n = 0;
    int all = !*first && !*match;
    for (int i = 0; ok && i < servers_n; i++) {
        if (all || server_matches(servers[i].f[3], first, match) || (alternative && server_matches(servers[i].f[0], first, match))) {
            filtered[filtered_n++] = i;
            if (list) list_add(env, list, server_record(env, i));
        }
    }
    pthread_mutex_unlock(&lock);
    free(first); free(match);
    return ok;
}

JNIEXPORT jint FN(TerminalServers, filteredCount)(JNIEnv *env, jobject self) {
    return filtered_n;
}

JNIEXPORT jobject FN(TerminalServers, filteredAt)(JNIEnv *env, jobject self, jint index) {
    pthread_mutex_lock(&lock);
    jobject r = index >= 0 && index < filtered_n && filtered[index] < servers_n ? server_record(env, filtered[index]) : NULL;
    pthread_mutex_unlock(&lock);
    return r;
}

/* ---- engine, network ---- */

static void free_symbols(void) {
    for (int i = 0; i < symbols_n; i++) { free(symbols[i].name); free(symbols[i].description); }
    free(symbols); symbols = NULL; symbols_n = 0; symbols_loaded = 0;
    for (int i = 0; i < groups_n; i++) free(groups[i]);
    free(groups); groups = NULL; groups_n = 0;
    free(selected); selected = NULL; selected_n = 0;
}

static void free_trades(void) {
    for (int i = 0; i < trades_n; i++) free(trades[i].symbol);
    free(trades); trades = NULL; trades_n = 0;
    free(trades_file); trades_file = NULL;
}

static void free_all(void) {
    free_servers(); free_symbols(); free_trades();
    free(filtered); filtered = NULL; filtered_n = 0;
    free(bases_dir); bases_dir = NULL;
    current_login = 0; network_available = 0; time_delta = 0;
    set_str(&gcm_uid, NULL); set_str(&device_token, NULL); set_str(&utm_campaign, NULL);
    set_str(&otp_password, NULL); set_str(&chart_symbol, NULL); chart_period = 0;
}

JNIEXPORT jboolean FN(TerminalNative, initialize)(JNIEnv *env, jobject self, jobject context) {
    if (context == NULL) return JNI_FALSE;
    pthread_mutex_lock(&lock);
    free_all();
    pthread_mutex_unlock(&lock);
    return JNI_TRUE;
}

JNIEXPORT void FN(TerminalNative, shutdown)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    free_all();
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jint FN(TerminalNetwork, networkConnectionState)(JNIEnv *env, jobject self) {
    return !network_available ? 0 : current_login ? 3 : 1;
}

JNIEXPORT void FN(TerminalNetwork, networkSetAvailable)(JNIEnv *env, jobject self, jboolean available) {
    network_available = available;
}

#define SETTER(cls, name, var) \
JNIEXPORT void FN(cls, name)(JNIEnv *env, jobject self, jstring value) { \
    char *v = jstr(env, value); pthread_mutex_lock(&lock); free(var); var = v; pthread_mutex_unlock(&lock); }
SETTER(TerminalNetwork, setGcmUid, gcm_uid)
SETTER(TerminalNetwork, setDeviceToken, device_token)
SETTER(TerminalNetwork, setUtmCampaign, utm_campaign)

/* ---- accounts, OTP ---- */

static int find_account(long long login) {
    for (int i = 0; i < accounts_n; i++) if (accounts[i].login == login) return i;
    return -1;
}

JNIEXPORT jstring FN(TerminalNative, getDeviceID)(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    jstring r = device_token ? (*env)->NewStringUTF(env, device_token) : NULL;
    pthread_mutex_unlock(&lock);
    return r;
}

JNIEXPORT jstring FN(TerminalNetwork, getSessionToken)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    int i = current_login ? find_account(current_login) : -1;
    jstring r = i >= 0 && accounts[i].server ? (*env)->NewStringUTF(env, accounts[i].server) : NULL;
    pthread_mutex_unlock(&lock);
    return r;
}

static jobject account_record(JNIEnv *env, int i) {
    jclass c; jobject o = new_object(env, PKG "types/AccountRecord", &c);
    (*env)->SetLongField(env, o, (*env)->GetFieldID(env, c, "login", "J"), accounts[i].login);
    set_string(env, o, c, "server", accounts[i].server);
    (*env)->SetBooleanField(env, o, (*env)->GetFieldID(env, c, "passwordSaved", "Z"), accounts[i].saved != 0);
    return o;
}

JNIEXPORT jboolean FN(TerminalAccounts, accountSelect)(JNIEnv *env, jobject self, jlong login) {
    pthread_mutex_lock(&lock);
    int i = find_account(login);
    if (i >= 0) current_login = login;
    pthread_mutex_unlock(&lock);
    return i >= 0;
}

JNIEXPORT jobject FN(TerminalAccounts, accountsGet__J)(JNIEnv *env, jobject self, jlong login) {
    pthread_mutex_lock(&lock);
    int i = find_account(login);
    jobject r = i >= 0 ? account_record(env, i) : NULL;
    pthread_mutex_unlock(&lock);
    return r;
}

JNIEXPORT jboolean FN(TerminalAccounts, accountsGet__Ljava_util_List_2)(JNIEnv *env, jobject self, jobject list) {
    pthread_mutex_lock(&lock);
    for (int i = 0; i < accounts_n; i++) list_add(env, list, account_record(env, i));
    pthread_mutex_unlock(&lock);
    return JNI_TRUE;
}

JNIEXPORT jint FN(TerminalAccounts, accountsTotal)(JNIEnv *env, jobject self) {
    return accounts_n;
}

JNIEXPORT jlong FN(TerminalAccounts, currentLogin)(JNIEnv *env, jobject self) {
    return current_login;
}

JNIEXPORT jstring FN(TerminalAccounts, currentServer)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    int i = current_login ? find_account(current_login) : -1;
    jstring r = i >= 0 ? (*env)->NewStringUTF(env, accounts[i].server) : NULL;
    pthread_mutex_unlock(&lock);
    return r;
}

JNIEXPORT void FN(TerminalAccounts, setUnixTimeDelta)(JNIEnv *env, jobject self, jlong delta) {
    time_delta = delta;
}

static char *chars(JNIEnv *env, jcharArray a) {
    if (a == NULL) return NULL;
    int n = (*env)->GetArrayLength(env, a);
    char *r = malloc(n + 1);
    jchar *c = (*env)->GetCharArrayElements(env, a, NULL);
    for (int i = 0; i < n; i++) r[i] = (char) c[i];
    r[n] = 0;
    (*env)->ReleaseCharArrayElements(env, a, c, JNI_ABORT);
    return r;
}

JNIEXPORT jboolean FN(TerminalAccounts, accountsOTPIsSet)(JNIEnv *env, jobject self) {
    return otp_password != NULL;
}

JNIEXPORT jboolean FN(TerminalAccounts, accountsOTPCheck)(JNIEnv *env, jobject self, jcharArray password) {
    char *p = chars(env, password);
    pthread_mutex_lock(&lock);
    jboolean ok = p && otp_password && strcmp(p, otp_password) == 0;
    pthread_mutex_unlock(&lock);
    free(p);
    return ok;
}

/* Sets a new code of digits; once a code is set the old one must be given. */
JNIEXPORT jboolean FN(TerminalAccounts, accountsOTPPassword)(JNIEnv *env, jobject self, jcharArray oldPassword, jcharArray newPassword) {
    char *o = chars(env, oldPassword), *n = chars(env, newPassword);
    int ok = n && *n;
    for (char *p = n; ok && *p; p++) ok = isdigit((unsigned char) *p);
    pthread_mutex_lock(&lock);
    if (otp_password && (!o || strcmp(o, otp_password) != 0)) ok = 0;
    if (ok) { free(otp_password); otp_password = n; n = NULL; }
    pthread_mutex_unlock(&lock);
    free(o); free(n);
    return ok != 0;
}

/* ---- symbols, Market Watch, chart ---- */

static int find_symbol(const char *name) {
    for (int i = 0; name && i < symbols_n; i++) if (strcasecmp(symbols[i].name, name) == 0) return i;
    return -1;
}

static jobject symbol_record(JNIEnv *env, int i, const char *type, int start) {
    jclass c; jobject o = new_object(env, PKG "types/SymbolRecord", &c);
    (*env)->SetIntField(env, o, (*env)->GetFieldID(env, c, "id", "I"), i);
    set_string(env, o, c, "name", symbols[i].name);
    set_string(env, o, c, "description", symbols[i].description);
    const char *sig = "L" PKG "types/SymbolRecord$MatchType;";
    jclass e = (*env)->FindClass(env, PKG "types/SymbolRecord$MatchType");
    jobject v = (*env)->GetStaticObjectField(env, e, (*env)->GetStaticFieldID(env, e, type, sig));
    (*env)->SetObjectField(env, o, (*env)->GetFieldID(env, c, "matchType", sig), v);
    (*env)->SetIntField(env, o, (*env)->GetFieldID(env, c, "matchStart", "I"), start);
    return o;
}

static jobject symbol_info(JNIEnv *env, int i) {
    if (i < 0 || i >= symbols_n) return NULL;
    jclass c; jobject o = new_object(env, PKG "types/SymbolInfo", &c);
    set_string(env, o, c, "name", symbols[i].name);
    set_string(env, o, c, "description", symbols[i].description);
    (*env)->SetIntField(env, o, (*env)->GetFieldID(env, c, "digits", "I"), symbols[i].digits);
    return o;
}

JNIEXPORT jboolean FN(TerminalSymbols, loadBase)(JNIEnv *env, jobject self, jstring fileName) {
    char *name = jstr(env, fileName), line[2048], *f[4];
    FILE *in = name ? fopen(name, "r") : NULL;
    free(name);
    if (!in) return JNI_FALSE;
    pthread_mutex_lock(&lock);
    free_symbols();
    while (fgets(line, sizeof line, in)) {
        if (split(line, f, 4) < 4) continue;
        int g = 0;
        while (g < groups_n && strcmp(groups[g], f[0]) != 0) g++;
        if (g == groups_n) { groups = realloc(groups, sizeof(char *) * (groups_n + 1)); groups[groups_n++] = strdup(f[0]); }
        symbols = realloc(symbols, sizeof(symbol_t) * (symbols_n + 1));
        symbols[symbols_n++] = (symbol_t) {g, strdup(f[1]), strdup(f[2]), atoi(f[3])};
    }
    fclose(in);
    symbols_loaded = 1;
    pthread_mutex_unlock(&lock);
    return JNI_TRUE;
}

JNIEXPORT void FN(TerminalSymbols, shutdownBases)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    free_symbols();
    pthread_mutex_unlock(&lock);
}

/* Symbols whose name, else description, holds the query (case ignored), with where it was found. */
JNIEXPORT jboolean FN(TerminalSymbols, symbolsGet__Lnet_syronix_metatrader4_tools_MQString_2Ljava_util_List_2Z)(
        JNIEnv *env, jobject self, jobject query, jobject list, jboolean sleep) {
    char *q = query ? mqstring(env, query) : NULL;
    pthread_mutex_lock(&lock);
    jboolean ok = symbols_loaded && q != NULL;
    for (int i = 0; ok && i < symbols_n; i++) {
        char *at = ci_find(symbols[i].name, q);
        if (at) list_add(env, list, symbol_record(env, i, "BY_NAME", (int) (at - symbols[i].name)));
        else if ((at = ci_find(symbols[i].description, q)))
            list_add(env, list, symbol_record(env, i, "BY_DESCRIPTION", (int) (at - symbols[i].description)));
    }
    pthread_mutex_unlock(&lock);
    free(q);
    return ok;
}

JNIEXPORT jboolean FN(TerminalSymbols, symbolsGet__ILjava_util_List_2Z)(JNIEnv *env, jobject self, jint group, jobject list, jboolean sleep) {
    pthread_mutex_lock(&lock);
    jboolean ok = symbols_loaded && group >= 0 && group < groups_n;
    for (int i = 0; ok && i < symbols_n; i++)
        if (symbols[i].group == group) list_add(env, list, symbol_record(env, i, "NONE", 0));
    pthread_mutex_unlock(&lock);
    return ok;
}

JNIEXPORT jboolean FN(TerminalSymbols, symbolsGetGroups)(JNIEnv *env, jobject self, jobject list) {
    pthread_mutex_lock(&lock);
    for (int g = 0; g < groups_n; g++) {
        jclass c; jobject o = new_object(env, PKG "types/SymbolsGroupRecord", &c);
        (*env)->SetIntField(env, o, (*env)->GetFieldID(env, c, "id", "I"), g);
        set_string(env, o, c, "name", groups[g]);
        list_add(env, list, o);
    }
    jboolean ok = symbols_loaded;
    pthread_mutex_unlock(&lock);
    return ok;
}

JNIEXPORT jobject FN(TerminalSymbols, symbolsInfo__Lnet_syronix_metatrader4_tools_MQString_2)(JNIEnv *env, jobject self, jobject symbol) {
    char *name = symbol ? mqstring(env, symbol) : NULL;
    pthread_mutex_lock(&lock);
    jobject r = symbol_info(env, find_symbol(name));
    pthread_mutex_unlock(&lock);
    free(name);
    return r;
}

JNIEXPORT jobject FN(TerminalSymbols, symbolsInfo__I)(JNIEnv *env, jobject self, jint index) {
    pthread_mutex_lock(&lock);
    jobject r = symbol_info(env, index);
    pthread_mutex_unlock(&lock);
    return r;
}

static jboolean select_symbol(int id) {
    if (id < 0 || id >= symbols_n) return JNI_FALSE;
    for (int i = 0; i < selected_n; i++) if (selected[i] == id) return JNI_FALSE;
    selected = realloc(selected, sizeof(int) * (selected_n + 1));
    selected[selected_n++] = id;
    return JNI_TRUE;
}

JNIEXPORT jboolean FN(TerminalSelected, selectedAdd)(JNIEnv *env, jobject self, jint id) {
    pthread_mutex_lock(&lock);
    jboolean ok = select_symbol(id);
    pthread_mutex_unlock(&lock);
    return ok;
}

JNIEXPORT jboolean FN(TerminalSelected, marketWatchAdd)(JNIEnv *env, jobject self, jstring symbol) {
    char *name = jstr(env, symbol);
    pthread_mutex_lock(&lock);
    jboolean ok = select_symbol(find_symbol(name));
    pthread_mutex_unlock(&lock);
    free(name);
    return ok;
}

JNIEXPORT jboolean FN(TerminalHistory, historyChartSymbol)(JNIEnv *env, jobject self, jobject symbol) {
    char *name = symbol ? mqstring(env, symbol) : NULL;
    pthread_mutex_lock(&lock);
    int i = find_symbol(name);
    if (i >= 0) set_str(&chart_symbol, symbols[i].name);
    pthread_mutex_unlock(&lock);
    free(name);
    return i >= 0;
}

JNIEXPORT jboolean FN(TerminalHistory, historyChartPeriod)(JNIEnv *env, jobject self, jint period) {
    if (period <= 0) return JNI_FALSE;
    chart_period = period;
    return JNI_TRUE;
}

JNIEXPORT void FN(TerminalHistory, historyChartSave)(JNIEnv *env, jobject self) {
    char path[4096];
    pthread_mutex_lock(&lock);
    if (bases_dir) {
        snprintf(path, sizeof path, "%schart.dat", bases_dir);
        FILE *out = fopen(path, "w");
        if (out) { fprintf(out, "%s|%d\n", chart_symbol ? chart_symbol : "", chart_period); fclose(out); }
    }
    pthread_mutex_unlock(&lock);
}

/* ---- trades ---- */

/* A missing file is a new, empty trades base. */
JNIEXPORT jboolean FN(TerminalTrade, loadBase)(JNIEnv *env, jobject self, jstring fileName) {
    char *name = jstr(env, fileName), line[1024], *f[5];
    if (!name) return JNI_FALSE;
    pthread_mutex_lock(&lock);
    free_trades();
    trades_file = name;
    FILE *in = fopen(name, "r");
    while (in && fgets(line, sizeof line, in)) {
        if (split(line, f, 5) < 5) continue;
        trades = realloc(trades, sizeof(trade_t) * (trades_n + 1));
        trades[trades_n++] = (trade_t) {atoi(f[0]), strdup(f[1]), atoi(f[2]), atoi(f[3]), atof(f[4])};
    }
    if (in) fclose(in);
    pthread_mutex_unlock(&lock);
    return JNI_TRUE;
}

JNIEXPORT void FN(TerminalTrade, saveBase)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    FILE *out = trades_file ? fopen(trades_file, "w") : NULL;
    for (int i = 0; out && i < trades_n; i++)
        fprintf(out, "%d|%s|%d|%d|%.5f\n", trades[i].order, trades[i].symbol, trades[i].cmd, trades[i].volume, trades[i].price);
    if (out) fclose(out);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void FN(TerminalTrade, closeBase)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    free_trades();
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jboolean FN(TerminalTrade, tradeGet__Ljava_util_List_2)(JNIEnv *env, jobject self, jobject list) {
    pthread_mutex_lock(&lock);
    jboolean ok = trades_file != NULL;
    for (int i = 0; i < trades_n; i++) {
        jclass c; jobject o = new_object(env, PKG "types/TradeRecord", &c);
        (*env)->SetIntField(env, o, (*env)->GetFieldID(env, c, "order", "I"), trades[i].order);
        set_string(env, o, c, "symbol", trades[i].symbol);
        (*env)->SetIntField(env, o, (*env)->GetFieldID(env, c, "cmd", "I"), trades[i].cmd);
        (*env)->SetIntField(env, o, (*env)->GetFieldID(env, c, "volume", "I"), trades[i].volume);
        (*env)->SetDoubleField(env, o, (*env)->GetFieldID(env, c, "price", "D"), trades[i].price);
        list_add(env, list, o);
    }
    pthread_mutex_unlock(&lock);
    return ok;
}

/* Opens an order; retcode 0 done, 1 no trades base, 2 unknown symbol, 3 bad command or volume.
 * Every result is reported to TerminalTrade.tradeDealsCounter. */
JNIEXPORT jboolean FN(TerminalTrade, tradeTransaction)(JNIEnv *env, jobject self, jobject transaction) {
    jclass c = (*env)->GetObjectClass(env, transaction);
    char *symbol = jstr(env, (jstring) (*env)->GetObjectField(env, transaction, (*env)->GetFieldID(env, c, "symbol", "Ljava/lang/String;")));
    int cmd = (*env)->GetIntField(env, transaction, (*env)->GetFieldID(env, c, "cmd", "I"));
    int volume = (*env)->GetIntField(env, transaction, (*env)->GetFieldID(env, c, "volume", "I"));
    double price = (*env)->GetDoubleField(env, transaction, (*env)->GetFieldID(env, c, "price", "D"));
    pthread_mutex_lock(&lock);
    int i = find_symbol(symbol), retcode = !trades_file ? 1 : i < 0 ? 2 : (cmd != 0 && cmd != 1) || volume <= 0 ? 3 : 0;
    if (retcode == 0) {
        int order = 1;
        for (int k = 0; k < trades_n; k++) if (trades[k].order >= order) order = trades[k].order + 1;
        trades = realloc(trades, sizeof(trade_t) * (trades_n + 1));
        trades[trades_n++] = (trade_t) {order, strdup(symbols[i].name), cmd, volume, price};
    }
    pthread_mutex_unlock(&lock);
    free(symbol);
    jclass t = (*env)->FindClass(env, PKG "terminal/TerminalTrade");
    (*env)->CallStaticVoidMethod(env, t, (*env)->GetStaticMethodID(env, t, "tradeDealsCounter", "(I)V"), retcode);
    return retcode == 0;
}
