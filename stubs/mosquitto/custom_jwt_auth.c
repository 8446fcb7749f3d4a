/*
 * Stand-in for the broker side of the register's MQTT sign-in (stubs/mosquitto).
 *
 * The app's MqttClientManager connects with MQTT 5 enhanced authentication, method "CUSTOM-JWT",
 * sending the token from registerDevice/registerMqtt as the CONNECT's authentication data and
 * expecting the broker to accept it in one step. Debian's mosquitto has no such method of its own;
 * this plugin gives it one. It accepts a token of three base64url parts whose payload is a JSON
 * object with an "exp" (seconds since 1970) still in the future, and refuses anything else. It
 * does not check the signature: the key belongs to whoever issued the token.
 *
 * Build: gcc -shared -fPIC -o custom_jwt_auth.so custom_jwt_auth.c   (needs mosquitto-dev)
 */
#include <stdlib.h>
#include <string.h>
#include <time.h>

#include <mosquitto.h>
#include <mosquitto_broker.h>
#include <mosquitto_plugin.h>

#define AUTH_METHOD "CUSTOM-JWT"

static mosquitto_plugin_id_t *plugin_id;

static int b64url_value(char c)
{
	if(c >= 'A' && c <= 'Z') return c - 'A';
	if(c >= 'a' && c <= 'z') return c - 'a' + 26;
	if(c >= '0' && c <= '9') return c - '0' + 52;
	if(c == '-' || c == '+') return 62;
	if(c == '_' || c == '/') return 63;
	return -1;
}

/* Decodes len base64url characters into out (at least len bytes); returns the byte count or -1. */
static int b64url_decode(const char *in, int len, char *out)
{
	int bits = 0, value = 0, n = 0;
	for(int i = 0; i < len; i++){
		if(in[i] == '=') break;
		int v = b64url_value(in[i]);
		if(v < 0) return -1;
		value = (value << 6) | v;
		bits += 6;
		if(bits >= 8){
			bits -= 8;
			out[n++] = (char)((value >> bits) & 0xFF);
		}
	}
	out[n] = '\0';
	return n;
}

static int token_is_valid(const char *token, int len)
{
	const char *dot1 = memchr(token, '.', len);
	if(!dot1 || dot1 == token) return 0;
	const char *payload = dot1 + 1;
	const char *dot2 = memchr(payload, '.', len - (payload - token));
	if(!dot2 || dot2 == payload || dot2 + 1 >= token + len) return 0;
	if(memchr(dot2 + 1, '.', len - (dot2 + 1 - token))) return 0;

	int payload_len = (int)(dot2 - payload);
	char *json = malloc(payload_len + 1);
	if(!json) return 0;
	int ok = 0;
	if(b64url_decode(payload, payload_len, json) > 0 && json[0] == '{'){
		const char *exp = strstr(json, "\"exp\"");
		if(exp){
			exp = strchr(exp + 5, ':');
			if(exp){
				long long when = strtoll(exp + 1, NULL, 10);
				ok = when > (long long)time(NULL);
			}
		}
	}
	free(json);
	return ok;
}

static int on_ext_auth_start(int event, void *event_data, void *userdata)
{
	struct mosquitto_evt_extended_auth *ed = event_data;
	(void)event; (void)userdata;

	if(!ed->auth_method || strcmp(ed->auth_method, AUTH_METHOD)) return MOSQ_ERR_NOT_SUPPORTED;
	if(!ed->data_in || ed->data_in_len == 0) return MOSQ_ERR_AUTH;
	if(!token_is_valid(ed->data_in, ed->data_in_len)){
		mosquitto_log_printf(MOSQ_LOG_NOTICE, "custom_jwt_auth: token refused for %s",
				mosquitto_client_id(ed->client));
		return MOSQ_ERR_AUTH;
	}
	return MOSQ_ERR_SUCCESS;
}

int mosquitto_plugin_version(int supported_version_count, const int *supported_versions)
{
	for(int i = 0; i < supported_version_count; i++){
		if(supported_versions[i] == 5) return 5;
	}
	return -1;
}

int mosquitto_plugin_init(mosquitto_plugin_id_t *identifier, void **userdata,
		struct mosquitto_opt *options, int option_count)
{
	(void)userdata; (void)options; (void)option_count;
	plugin_id = identifier;
	return mosquitto_callback_register(plugin_id, MOSQ_EVT_EXT_AUTH_START, on_ext_auth_start, NULL, NULL);
}

int mosquitto_plugin_cleanup(void *userdata, struct mosquitto_opt *options, int option_count)
{
	(void)userdata; (void)options; (void)option_count;
	return mosquitto_callback_unregister(plugin_id, MOSQ_EVT_EXT_AUTH_START, on_ext_auth_start, NULL);
}
