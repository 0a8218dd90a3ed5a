'use strict';
/**
 * Stand-in for the app's backend: the REST API of network/ApiService, the country lookup (GET /json)
 * and the socket.io pushes, all on one port. Data lives in memory, seeded from data.json beside this
 * file (or DATA_FILE); a change of that file while it runs is pushed to the sockets. Every URL in its
 * answers points back at this server, which serves a small placeholder for each under /media/.
 */
const http = require('http');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');
const { Server } = require('socket.io');

const DATA_FILE = process.env.DATA_FILE || path.join(__dirname, 'data.json');
const PAGE = 15;
const DAY = 864e5;
const URL_KEYS = /^(sd_url|hd_url|full_hd_url|u_hd_url|url|trailer)$/;
const S = (v) => (v == null ? v : String(v));
const rand = (n) => crypto.randomBytes(n).toString('hex');
const otp = () => String(crypto.randomInt(100000, 1000000));
let last = 0;
const tick = () => (last = Math.max(Date.now(), last + 1));
const pad = (n) => String(n).padStart(2, '0');
const local = (d) => `${d.getFullYear()}-${pad(d.getMonth() + 1)}-${pad(d.getDate())} ${pad(d.getHours())}:${pad(d.getMinutes())}:00`;
const utc = (d) => d.toISOString().slice(0, 19).replace('T', ' ');
const parseUtc = (s) => (s ? Date.parse(s.replace(' ', 'T') + 'Z') : 0);
const today = () => new Date().toISOString().slice(0, 10);

class Fail extends Error {
  constructor(status, message, errors) { super(message); this.status = status; this.errors = errors; }
}
/** Throws 422 with Laravel-style `errors` for each rule [field, test, message] that fails. */
function check(p, rules) {
  const errors = {};
  for (const [k, test, msg] of rules) if (!errors[k] && !test(p[k])) errors[k] = [msg];
  if (Object.keys(errors).length) throw new Fail(422, 'The given data was invalid.', errors);
}
const filled = (v) => v != null && String(v).trim() !== '';
const isEmail = (v) => /^[^@\s]+@[^@\s]+\.[^@\s]+$/.test(v || '');
const minLen = (n) => (v) => filled(v) && String(v).length >= n;
const ok = (data, message = 'Success', extra = {}) => ({ success: true, message, code: 200, ...extra, data });

// ---- data -------------------------------------------------------------------------------------
const db = { sessions: new Map(), intents: {}, reports: [], requests: [] };
function prepUser(u) {
  return Object.assign({ sessions: [], fav_videos: [], fav_channels: [], history: {}, channel_history: [], playlist: {},
    url_history: [], read: [], transactions: [], cards: [], settings: {}, active_subscription: null, online: false,
    preference: 'dashboard', channel_id: null }, u, { id: Number(u.id), email: String(u.email).toLowerCase() });
}
function load(file) {
  const d = JSON.parse(fs.readFileSync(file, 'utf8'));
  for (const x of d.channels) Object.assign(x, { id: String(x.id), counter: x.counter || 0 });
  for (const x of d.videos) Object.assign(x, { id: String(x.id), views: x.views || 0 });
  return d;
}
Object.assign(db, load(DATA_FILE));
db.users = db.users.map(prepUser);
const channel = (id) => db.channels.find((c) => c.id === String(id));
const video = (id) => db.videos.find((v) => v.id === String(id));
const genre = (id) => db.genres.find((g) => g.id === String(id));
function episode(id) {
  for (const v of db.videos) for (const s of v.seasons || []) for (const e of s.episodes) if (e.id === String(id)) return { v, s, e };
  return null;
}
const userByEmail = (e) => db.users.find((u) => u.email === String(e || '').trim().toLowerCase());

/** adult if any genre is adult, child if any is for kids, else normal; `suitable_for` picks what is shown. */
function audience(item) {
  const gs = (item.genre_id || item.genreid || []).map(genre).filter(Boolean);
  return gs.some((g) => g.adult) ? 'adult' : gs.some((g) => g.kids) ? 'child' : 'normal';
}
const suits = (item, sf) => (sf === 'adult' ? true : sf === 'child' ? audience(item) === 'child' : audience(item) !== 'adult');
const names = (a) => (a || []).map((n) => (typeof n === 'object' ? n : { id: String(n), name: String(n) }));
const genresOf = (ids) => (ids || []).map(genre).filter(Boolean).map((g) => ({ id: g.id, name: g.name }));
const hasPlan = (u) => !!u.active_subscription && parseUtc(u.expires_at) > Date.now();

// ---- output shapes ----------------------------------------------------------------------------
function userOut(u, s) {
  const sub = hasPlan(u) ? u.active_subscription : null;
  return { id: u.id, name: u.name, email: u.email, user_name: u.email, phone: u.phone, api_token: s ? s.api_token : null,
    device_token: s ? s.device_token : null, device_info: s ? s.device_info : null, stripe_id: u.stripe_id,
    expires_at: u.expires_at, is_verified: u.verified ? 1 : 0, is_active: u.active ? 1 : 0, is_wildcard: u.wildcard ? 1 : 0,
    reseller_logo: u.reseller_logo || null, devices_count: sub ? sub.devices_count : '1', active_subscription: sub,
    active_logs: u.sessions.map((x) => ({ id: x.id, api_token: x.api_token, device_token: x.device_token, device_info: x.device_info })),
    user_preference: { preference: u.preference, channel_id: u.channel_id, channel_number: u.channel_id ? S(channel(u.channel_id)?.number) : null } };
}
function epgList(c) {
  const day0 = new Date(); day0.setHours(0, 0, 0, 0);
  const out = [];
  for (let d = 0; d < 2; d++) for (const e of c.epg || []) {
    const start = new Date(day0); start.setDate(day0.getDate() + d);
    const [h, m] = e.time.split(':').map(Number); start.setHours(h, m);
    out.push({ name: e.name, description: e.description || '', start: local(start), stop: local(new Date(start.getTime() + e.minutes * 6e4)) });
  }
  return out;
}
function channelOut(c, u) {
  const { epg, ...rest } = c;
  const pl = u && u.playlist[c.id];
  return { ...rest, counter: S(c.counter), genreid: genresOf(c.genreid), languageid: names(c.languageid), useragentid: names(c.useragentid),
    packageservice_id: names(c.packageservice_id), censored: audience(c) === 'adult' ? 1 : 0, epg_list: epgList(c),
    is_favourite: u && u.fav_channels.includes(c.id) ? 1 : 0, last_played_playlist: pl ? pl.url : '', last_played_playlist_duration: pl ? pl.stop_time : 0 };
}
function fileOut(f, u) {
  const h = u && u.history[f.id];
  return { ...f, stop_time: h ? h.stop_time : null, total_duration: h ? h.total_duration : null };
}
function lastEpisode(u, seriesId) {
  const h = Object.values(u ? u.history : {}).filter((x) => x.series_id === seriesId).sort((a, b) => b.at - a.at)[0];
  const f = h && episode(h.video_id);
  return f ? { episode_id: f.e.id, episode_name: f.e.name, episode_number: f.e.episode_number, season_id: f.s.id, season_name: f.s.name,
    season_number: f.s.season_number, stop_time: h.stop_time, total_duration: h.total_duration } : null;
}
const seasonOut = (s, eps, u) => ({ id: s.id, name: s.name, season_number: s.season_number, video: eps.map((e) => fileOut(e, u)) });
function videoOut(v, u, detail, sf) {
  const { seasons, video: file, year, trending, ...rest } = v;
  const o = { ...rest, rating: S(v.rating), genre_id: genresOf(v.genre_id), actor_id: names(v.actor_id), director_id: names(v.director_id),
    language_id: names(v.language_id), countryid: names(v.countryid), mediacertificateid: names(v.mediacertificateid),
    useragentid: names(v.useragentid), yearid: names([year]), is_favourite: u && u.fav_videos.includes(v.id) ? 1 : 0, is_created: false,
    video: file ? [fileOut(file, u)] : [], season: (seasons || []).map((s) => seasonOut(s, detail ? s.episodes : [], u)) };
  const h = v.is_movie ? u && u.history[v.id] : lastEpisode(u, v.id);
  Object.assign(o, { stop_time: h ? h.stop_time : null, total_duration: h ? h.total_duration : null, last_episode_data: v.is_movie ? null : h });
  if (detail) o.similar = db.videos.filter((x) => x !== v && x.is_movie === v.is_movie && suits(x, sf) && x.genre_id.some((g) => v.genre_id.includes(g)))
    .slice(0, 10).map((x) => videoOut(x, u));
  return o;
}

// ---- lists ------------------------------------------------------------------------------------
function sortBy(list, orderBy, get = (x, k) => x[k]) {
  const keys = Object.entries(orderBy || {});
  return [...list].sort((a, b) => {
    for (const [k, dir] of keys) {
      const x = get(a, k), y = get(b, k);
      const c = filled(x) && filled(y) && !isNaN(x) && !isNaN(y) ? x - y : String(x ?? '').localeCompare(String(y ?? ''));
      if (c) return String(dir).toUpperCase() === 'DESC' ? -c : c;
    }
    return 0;
  });
}
/** A page of 15 when pageNumber is sent, else everything, with the paging fields ListBaseModel reads. */
function paged(list, p, map) {
  const all = p.pageNumber == null, cur = all ? 1 : Math.max(1, parseInt(p.pageNumber, 10) || 1);
  const size = all ? list.length || 1 : PAGE;
  return ok(list.slice((cur - 1) * size, cur * size).map(map), 'Success',
    { current_page: cur, total_page: Math.max(1, Math.ceil(list.length / size)), total_records: list.length });
}
const upcoming = (v) => v.date > today();
function lastPlayed(u) {
  const ids = Object.values(u.history).sort((a, b) => b.at - a.at).map((h) => h.series_id || h.video_id);
  return [...new Set(ids)].map(video).filter(Boolean);
}
function videoList(p, u, pool, defaultOrder) {
  const f = p.filters || {}, gid = S(p.id);
  let list = pool.filter((v) => suits(v, p.suitable_for));
  if (filled(f.is_movie)) list = list.filter((v) => v.is_movie === Number(f.is_movie));
  if (filled(f.name)) list = list.filter((v) => v.name.toLowerCase().includes(String(f.name).trim().toLowerCase()));
  if (filled(gid) && gid !== '0') list = list.filter((v) => v.genre_id.includes(gid));
  if (filled(p.year)) list = list.filter((v) => String(v.year) === String(p.year));
  const ob = p.order_by && Object.keys(p.order_by).length ? p.order_by : defaultOrder;
  return paged(ob ? sortBy(list, ob) : list, p, (v) => videoOut(v, u));
}
function channelList(p, u, pool) {
  const f = p.filters || {}, gid = S(p.id);
  let list = pool.filter((c) => suits(c, p.suitable_for));
  if (filled(gid) && gid !== '0') list = list.filter((c) => c.genreid.includes(gid));
  if (filled(f.number)) list = list.filter((c) => String(c.number).startsWith(String(f.number)));
  if (filled(f.name)) list = list.filter((c) => c.name.toLowerCase().includes(String(f.name).toLowerCase()));
  const ob = p.order_by && Object.keys(p.order_by).length ? p.order_by : pool === db.channels ? { number: 'ASC' } : null;
  list = ob ? sortBy(list, ob) : list;
  if (p.pageNumber == null && filled(p.channel_id)) { // the page that holds a given channel, for paging both ways
    const i = list.findIndex((c) => c.id === String(p.channel_id));
    p = { ...p, pageNumber: i < 0 ? 1 : Math.floor(i / PAGE) + 1 };
  }
  return paged(list, p, (c) => channelOut(c, u));
}
const genreList = (kind, keep) => ok({ genre: [{ id: '0', name: 'All' }, ...db.genres.filter((g) => g.kind === kind && keep(g)).map((g) => ({ id: g.id, name: g.name, censored: g.adult ? 1 : 0 }))] });

// ---- sockets ----------------------------------------------------------------------------------
let io;
/** Every string under /media/ becomes an absolute URL on the host the client used. */
const absolute = (base) => (k, v) => (typeof v === 'string' && v.startsWith('/media/') ? base + v : v);
const withBase = (obj, base) => JSON.parse(JSON.stringify(obj, absolute(base)));
function push(event, obj) {
  for (const s of io.sockets.sockets.values()) s.emit(event, withBase(obj, 'http://' + s.handshake.headers.host));
}
function urlMap(o, p = '', out = {}) {
  if (Array.isArray(o)) o.forEach((x, i) => urlMap(x, `${p}.${i}`, out));
  else if (o && typeof o === 'object') for (const [k, v] of Object.entries(o)) {
    if (typeof v === 'string') { if (URL_KEYS.test(k)) out[`${p}.${k}`] = v; } else urlMap(v, `${p}.${k}`, out);
  }
  return out;
}
const noUrls = (k, v) => (typeof v === 'string' && URL_KEYS.test(k) ? undefined : v);
/** Reloads the catalogue from the data file: changed stream URLs go out as replace_url, other changes as live_tv / video_series. */
function reload() {
  let next;
  try { next = load(DATA_FILE); } catch (e) { return console.error('data file not reloaded: ' + e.message); }
  for (const k of ['genres', 'packages', 'notifications', 'app_builds', 'request_sources', 'country', 'settings']) db[k] = next[k];
  for (const [k, event] of [['channels', 'live_tv'], ['videos', 'video_series']]) {
    db[k] = next[k].map((n) => {
      const old = db[k].find((x) => x.id === n.id);
      if (!old) { push(event, { ...(k === 'videos' ? videoOut(n, null, true) : channelOut(n)), is_created: k === 'videos' }); return n; }
      Object.assign(n, k === 'channels' ? { counter: old.counter } : { views: old.views });
      const a = urlMap(old), b = urlMap(n);
      for (const key of Object.keys(a)) if (b[key] != null && b[key] !== a[key])
        for (const s of io.sockets.sockets.values()) s.emit('replace_url', withBase({ old_url: a[key], new_url: b[key] }, 'http://' + s.handshake.headers.host));
      if (JSON.stringify(old, noUrls) !== JSON.stringify(n, noUrls)) {
        if (k === 'channels') push(event, channelOut(n));
        else {
          const o = videoOut(n, null, true);
          const ch = (n.seasons || []).flatMap((s) => s.episodes.map((e) => [s, e])).find(([s, e]) => JSON.stringify(e, noUrls) !== JSON.stringify(episode(e.id)?.e, noUrls));
          if (ch) o.season = [seasonOut(ch[0], [ch[1]], null)];
          push(event, o);
        }
      }
      return n;
    });
  }
}

// ---- accounts and payments --------------------------------------------------------------------
function login(u, p) {
  const s = { id: String(tick()), user: u, api_token: rand(30), device_token: p.device_token || null, device_info: p.device_info || null, device_id: null };
  u.sessions.push(s); db.sessions.set(s.api_token, s);
  return s;
}
const passwordRules = [['password', minLen(6), 'The password must be at least 6 characters.'],
  ['password_confirmation', (v) => v != null, 'The password confirmation is required.']];
const confirmed = (p) => check(p, [['password_confirmation', (v) => v === p.password, 'The password confirmation does not match.']]);
function otpUser(p) {
  check(p, [['email', isEmail, 'A valid email is required.'], ['otp', filled, 'The verification code is required.']]);
  const u = userByEmail(p.email);
  check({ email: u, otp: !u || u.otp === String(p.otp).trim() }, [['email', Boolean, 'We can\'t find a user with that email address.'],
    ['otp', Boolean, 'The verification code is invalid.']]);
  u.verified = true;
  return u;
}
function startPlan(u, plan) {
  const from = Math.max(Date.now(), parseUtc(u.expires_at));
  u.expires_at = utc(new Date(from + plan.no_of_days * DAY));
  u.active_subscription = { plan_id: plan.id, name: plan.name, no_of_days: S(plan.no_of_days), devices_count: S(plan.devices_count || 1),
    created_at: utc(new Date()), status: 'active', stripe_status: 'active' };
}
function newIntent(u, amount, card, plan, extra) {
  const id = 'pi_' + rand(12);
  return (db.intents[id] = { id, user: u, amount, card, plan, status: 'pending', client_secret: `${id}_secret_${rand(12)}`, ...extra });
}
/** Settles an intent once the app reports the stand-in's approval; a plan intent starts or extends the subscription. */
function settle(u, p) {
  const id = String(p.intent_id || p.client_secret || '').split('_secret_')[0];
  const it = db.intents[id];
  if (!it || it.user !== u) return { success: false, message: 'No such payment intent.', raw: { message: 'No such payment intent.' } };
  if (it.status !== 'pending') return { success: false, message: 'This payment was already processed.', raw: { message: 'This payment was already processed.' } };
  it.status = 'succeeded';
  if (it.plan) startPlan(u, it.plan);
  const at = new Date().toISOString();
  u.transactions.unshift({ _id: 'tr_' + rand(8), type: 'debit', createdAt: at, updatedAt: at, transaction_type: it.plan ? 'subscription_purchase' : 'package_payment',
    stripe_response: { id: it.id, amount: it.amount, currency: it.plan ? it.plan.price.currency : 'usd', description: it.plan ? it.plan.name : 'Payment',
      status: 'succeeded', payment_method: it.card, receipt_url: `/media/receipt/${it.id}.txt` } });
  const message = it.plan ? `Subscribed to ${it.plan.name} until ${u.expires_at} UTC.` : 'Payment received.';
  return { success: true, message, raw: { message }, data: { id: it.id, status: it.status, expires_at: u.expires_at } };
}
const cardBase = (u) => ({ object: 'list', data: u.cards, url: `/v1/customers/${u.stripe_id}/sources`, has_more: false });
const cardParams = (p) => check(p, [['card_id', filled, 'The card id is required.']]);
function adultRules(p, field) { check(p, [[field, minLen(4), 'The adult password must be at least 4 characters.']]); }
function mediaOf(type, id) {
  return type === 'livetv' ? channel(id) : type === 'episode' ? episode(id) : type === 'movie' ? video(id) : null;
}
function watched(id) {
  const m = video(id), e = episode(id);
  check({ videoid: m && m.is_movie === 1 ? m : e }, [['videoid', Boolean, 'The selected video is invalid.']]);
  return m && m.is_movie === 1 ? { video_id: m.id, series_id: '', season_id: '' } : { video_id: e.e.id, series_id: e.v.id, season_id: e.s.id };
}
function markChannel(u, id) { u.channel_history = [String(id), ...u.channel_history.filter((x) => x !== String(id))]; }

// ---- routes: [auth?, handler(params, user, session)] ------------------------------------------
const open = (fn) => [false, fn], auth = (fn) => [true, fn];
const routes = {
  'POST api/login': open((p) => {
    check(p, [['user', filled, 'The email is required.'], ['password', filled, 'The password is required.']]);
    const u = userByEmail(p.user);
    check({ user: u && u.password === String(p.password) }, [['user', Boolean, 'These credentials do not match our records.']]);
    if (!u.verified) { u.otp = u.otp || otp(); return ok(userOut(u, null), 'Please verify your email address.'); }
    return ok(userOut(u, login(u, p)), 'Login successful.');
  }),
  'POST api/register': open((p) => {
    check(p, [['name', filled, 'The name is required.'], ['email', isEmail, 'A valid email is required.'], ...passwordRules]);
    check(p, [['email', (v) => !userByEmail(v), 'The email has already been taken.']]);
    confirmed(p);
    const u = prepUser({ id: Math.max(0, ...db.users.map((x) => x.id)) + 1, name: String(p.name).trim(), email: String(p.email).trim(), phone: p.phone || '',
      password: p.password, verified: false, active: true, wildcard: false, stripe_id: 'cus_' + rand(7), expires_at: null, adult_password: null, otp: otp() });
    db.users.push(u);
    return ok(null, 'Registered. A verification code was sent to your email.');
  }),
  'POST api/verify_otp': open((p) => ok(userOut(otpUser(p), null), 'Verification code accepted.')),
  'POST api/verify_otp_lgn': open((p) => {
    const u = otpUser(p);
    check(p, [['password', (v) => v == null || v === u.password, 'The password is incorrect.']]);
    u.otp = null;
    return ok(userOut(u, login(u, p)), 'Email verified.');
  }),
  'POST api/forget_pwd': open((p) => {
    check(p, [['email', isEmail, 'A valid email is required.']]);
    const u = userByEmail(p.email);
    check({ email: u }, [['email', Boolean, 'We can\'t find a user with that email address.']]);
    u.otp = otp();
    return ok(null, 'A verification code was sent to your email.');
  }),
  'POST api/reset_pwd': open((p) => {
    check(p, passwordRules); confirmed(p);
    const u = otpUser(p);
    Object.assign(u, { password: p.password, otp: null });
    return ok(null, 'Your password has been reset.');
  }),
  'POST api/ministra/getLatestBuild': open((p) => {
    const b = sortBy(db.app_builds.filter((x) => x.platform === (p.platform || 'android')), { version_code: 'DESC' })[0];
    if (!b) throw new Fail(404, 'No build for this platform.');
    return ok({ ...b, version_code: S(b.version_code) });
  }),
  'GET api/logout': auth((p, u, s) => { u.sessions = u.sessions.filter((x) => x !== s); db.sessions.delete(s.api_token); return ok(null, 'Logged out.'); }),
  'GET api/profile': auth((p, u, s) => ok(userOut(u, s))),
  'POST api/device_token_update': auth((p, u, s) => { check(p, [['device_token', filled, 'The device token is required.']]); s.device_token = p.device_token; return ok(null, 'Device token updated.'); }),
  'POST api/user_status': auth((p, u) => {
    check(p, [['status', (v) => ['0', '1'].includes(S(v)), 'The status must be 0 or 1.']]);
    Object.assign(u, { online: S(p.status) === '1', last_seen: utc(new Date()) });
    return ok(null, 'Status updated.');
  }),
  'POST api/change_pwd': auth((p, u) => {
    check(p, [['old_password', (v) => v === u.password, 'The old password is incorrect.'], ...passwordRules]); confirmed(p);
    u.password = p.password;
    return ok(null, 'Password changed.');
  }),
  'POST api/check_pwd': auth((p, u) => { check(p, [['password', (v) => filled(v) && v === u.password, 'The password is incorrect.']]); return ok(null, 'Password verified.'); }),
  'GET api/ministra/syncStatus': auth((p, u) => ok({ ...db.settings, ...u.settings, is_adult_password_created: !!u.adult_password })),
  'POST api/ministra/updateSyncStatus': auth((p, u) => {
    check(p, [['auto_start', (v) => v == null || ['0', '1', 'true', 'false'].includes(S(v)), 'The auto start must be 0 or 1.'],
      ['default_player', (v) => v == null || ['EXO player', 'VLC player'].includes(v), 'The default player is invalid.'],
      ['default_language', (v) => v == null || ['english', 'spanish'].includes(v), 'The default language is invalid.']]);
    if (p.auto_start != null) u.settings.auto_start = ['1', 'true'].includes(S(p.auto_start));
    for (const k of ['default_player', 'default_language']) if (p[k] != null) u.settings[k] = p[k];
    return ok({ ...db.settings, ...u.settings, is_adult_password_created: !!u.adult_password }, 'Settings saved.');
  }),
  'POST api/ministra/createAdultPassword': auth((p, u) => {
    check(p, [['login_password', (v) => v === u.password, 'The login password is incorrect.']]);
    check({ adult_password: !u.adult_password }, [['adult_password', Boolean, 'The adult password was already created.']]);
    adultRules(p, 'adult_password');
    check(p, [['confirm_adult_password', (v) => v === p.adult_password, 'The adult password confirmation does not match.']]);
    u.adult_password = String(p.adult_password);
    return ok(null, 'Adult password created.');
  }),
  'POST api/ministra/verifyAdultPassword': auth((p, u) => {
    check(p, [['adult_password', (v) => !!u.adult_password && S(v) === u.adult_password, 'The adult password is incorrect.']]);
    return ok(null, 'Adult password verified.');
  }),
  'POST api/ministra/updateAdultPassword': auth((p, u) => {
    check(p, [['adult_password', (v) => !!u.adult_password && S(v) === u.adult_password, 'The adult password is incorrect.']]);
    adultRules(p, 'new_adult_password');
    u.adult_password = String(p.new_adult_password);
    return ok(null, 'Adult password updated.');
  }),
  'GET api/update_user_preference': auth((p, u) => {
    check(p, [['user_preference', (v) => ['dashboard', 'live_tv'].includes(v), 'The preference must be dashboard or live_tv.']]);
    u.preference = p.user_preference;
    return ok(null, 'Preference saved.');
  }),
  'GET api/update_user_preference_last_id': auth((p, u) => {
    check(p, [['channel_id', (v) => !!channel(v), 'The selected channel is invalid.']]);
    u.channel_id = String(p.channel_id); markChannel(u, p.channel_id);
    return ok(null, 'Last channel saved.');
  }),
  'GET api/get_notifications': auth((p, u, s) => {
    if (filled(p.device_id)) s.device_id = String(p.device_id);
    const list = db.notifications.filter((n) => (n.user_id == null || Number(n.user_id) === u.id) && (n.device_id == null || n.device_id === s.device_id) && !u.read.includes(String(n.id)));
    return paged(list, p, (n) => ({ ...n, id: S(n.id), user_id: S(n.user_id), device_id: s.device_id, read_status: 0 }));
  }),
  'POST api/read_notifications': auth((p, u) => {
    check(p, [['notification_id', (v) => Array.isArray(v) && v.every((id) => db.notifications.some((n) => S(n.id) === S(id))), 'The notification ids are invalid.']]);
    u.read = [...new Set([...u.read, ...p.notification_id.map(String)])];
    return ok(null, 'Notifications marked as read.');
  }),
  'POST api/ministra/new_dashboard': auth((p, u) => {
    const vids = db.videos.filter((v) => suits(v, p.suitable_for)), chans = db.channels.filter((c) => suits(c, p.suitable_for));
    const V = (l) => l.slice(0, PAGE).map((v) => videoOut(v, u)), C = (l) => l.slice(0, PAGE).map((c) => channelOut(c, u));
    const cats = (isMovie) => db.genres.filter((g) => g.kind === 'video').map((g) => ({ id: g.id, name: g.name,
      media: V(sortBy(vids.filter((v) => v.is_movie === isMovie && v.genre_id.includes(g.id)), p.order_by)) })).filter((c) => c.media.length);
    const trending = sortBy(vids.filter((v) => v.trending), p.order_by);
    return ok({ trending: V(trending), upcoming: V(vids.filter(upcoming)), top_series: V(sortBy(vids.filter((v) => !v.is_movie), { rating: 'DESC' })),
      most_viewed: V(sortBy(vids, { views: 'DESC' })), movie_categories: cats(1), series_categories: cats(0),
      most_viewed_channel: C(sortBy(chans, { counter: 'DESC' })), last_played_channel: C(u.channel_history.map(channel).filter((c) => c && chans.includes(c))),
      favourite_channel: C(chans.filter((c) => u.fav_channels.includes(c.id))), last_played_movies_series: V(lastPlayed(u).filter((v) => vids.includes(v))),
      recent_movie_series: V(sortBy(vids, { created_at: 'DESC' })), favourite_movie_series: V(vids.filter((v) => u.fav_videos.includes(v.id))),
      trending_movie_series: V(trending) });
  }),
  'POST api/ministra/newtrendingVideos': auth((p, u) => videoList(p, u, db.videos.filter((v) => v.trending))),
  'POST api/ministra/upcomingVideos': auth((p, u) => videoList(p, u, db.videos.filter(upcoming), { date: 'ASC' })),
  'POST api/ministra/mostViewedVideos': auth((p, u) => videoList(p, u, db.videos, { views: 'DESC' })),
  'POST api/ministra/topSeriesVideos': auth((p, u) => videoList(p, u, db.videos.filter((v) => !v.is_movie), { rating: 'DESC' })),
  'POST api/ministra/genraWiseFavouriteList': auth((p, u) => videoList(p, u, db.videos.filter((v) => u.fav_videos.includes(v.id)))),
  'POST api/ministra/genreWiseList': auth((p, u) => {
    const pools = { recently_added: [db.videos, { created_at: 'DESC' }], upcoming: [db.videos.filter(upcoming)], trending: [db.videos.filter((v) => v.trending)],
      favorite: [db.videos.filter((v) => u.fav_videos.includes(v.id))], last_played: [lastPlayed(u)] };
    const [pool, order] = pools[p.type] || [db.videos];
    return videoList(p, u, pool, order);
  }),
  'POST api/ministra/getMovieSeriesByGenreId': auth((p, u) => {
    check(p, [['genre_id', (v) => !!genre(v), 'The selected genre is invalid.']]);
    return videoList({ ...p, id: p.genre_id, filters: { is_movie: p.is_movie } }, u, db.videos);
  }),
  'POST api/ministra/genreList': auth((p) => genreList('video', (g) => !filled(p.is_movie) || db.videos.some((v) => v.is_movie === Number(p.is_movie) && v.genre_id.includes(g.id)))),
  'POST api/ministra/iptvGenrelist': auth(() => genreList('tv', () => true)),
  'GET api/ministra/getMinMaxYear': auth(() => {
    const years = db.videos.map((v) => Number(v.year)).filter(Boolean);
    return ok({ min_year: Math.min(...years), max_year: Math.max(...years) });
  }),
  'POST api/ministra/videoDetails': auth((p, u) => {
    const v = video(p.id);
    if (!v || (p.suitable_for && !suits(v, p.suitable_for))) throw new Fail(404, 'This title is not available.');
    if (p.pageNumber == null && p.filters == null) return ok([videoOut(v, u, true, p.suitable_for)], 'Success', { current_page: 1, total_page: 1, total_records: 1 });
    const f = p.filters || {}, sid = filled(f.season) && f.season !== 'null' ? String(f.season) : null;
    let eps = (v.seasons || []).filter((s) => !sid || s.id === sid).flatMap((s) => s.episodes.map((e) => ({ s, e })));
    if (filled(f.episode_number)) eps = eps.filter(({ e }) => String(e.episode_number) === String(f.episode_number).trim() || e.name.toLowerCase().includes(String(f.episode_number).trim().toLowerCase()));
    const dir = String((p.order_by || {}).video || 'ASC').toUpperCase() === 'DESC' ? -1 : 1;
    eps.sort((a, b) => dir * (a.s.season_number - b.s.season_number || a.e.episode_number - b.e.episode_number));
    const res = paged(eps, p, (x) => x);
    const groups = [];
    for (const { s, e } of res.data) (groups.at(-1)?.s === s ? groups.at(-1) : groups[groups.push({ s, eps: [] }) - 1]).eps.push(e);
    return { ...res, data: groups.map((g) => seasonOut(g.s, g.eps, u)) };
  }),
  'POST api/ministra/getLastPlayedEpisodeData': auth((p, u) => {
    check(p, [['series_id', (v) => video(v)?.is_movie === 0, 'The selected series is invalid.']]);
    const l = lastEpisode(u, String(p.series_id));
    return ok(l || {}, l ? 'Success' : 'No episode played yet.');
  }),
  'POST api/ministra/addFavourite': auth((p, u) => fav(p, u, true)),
  'POST api/ministra/removeFavourite': auth((p, u) => fav(p, u, false)),
  'POST api/ministra/addVideoCounter': auth((p) => {
    const v = video(p.video_id) || episode(p.video_id)?.v;
    check({ video_id: v }, [['video_id', Boolean, 'The selected video is invalid.']]);
    v.views++;
    push('video_series', videoOut(v, null, true));
    return ok(null, 'Counted.');
  }),
  'POST api/ministra/addVideoWatchHistory': auth((p, u) => {
    const t = Number(p.total_duration), st = Number(p.stop_time);
    check(p, [['total_duration', () => t > 0, 'The total duration must be a positive number.'],
      ['stop_time', () => st >= 0 && st <= t, 'The stop time must lie between 0 and the total duration.']]);
    const w = watched(p.videoid);
    u.history[w.video_id] = { ...w, stop_time: st, total_duration: t, at: tick() };
    return ok(null, 'Watch time saved.');
  }),
  'POST api/ministra/reportAnIssue': auth((p, u) => {
    check(p, [['type', (v) => ['audio', 'video'].includes(v), 'The type must be audio or video.'],
      ['media_type', (v) => ['livetv', 'episode', 'movie'].includes(v), 'The media type must be livetv, episode or movie.']]);
    check(p, [['media_id', (v) => !!mediaOf(p.media_type, v), 'The selected media is invalid.']]);
    db.reports.push({ id: db.reports.length + 1, user_id: u.id, media_id: S(p.media_id), type: p.type, media_type: p.media_type, at: utc(new Date()) });
    return ok(null, 'Thank you, your report was sent.');
  }),
  'POST api/ministra/requestMediaContent': auth((p, u) => {
    check(p, [['source_id', filled, 'The id is required.'], ['source_from', (v) => ['imdb', 'tmdb'].includes(v), 'The source must be imdb or tmdb.'],
      ['is_movie', (v) => ['0', '1'].includes(S(v)), 'The is_movie field must be 0 or 1.']]);
    const src = db.request_sources.find((r) => r.source_from === p.source_from && String(r.source_id) === String(p.source_id).trim() && r.is_movie === Number(p.is_movie));
    if (!src) throw new Fail(404, 'No title found for this id.');
    const { source_from, source_id, ...content } = src;
    if (p.is_save !== true && p.is_save !== 'true' && p.is_save !== 1) return ok(content);
    check({ source_id: !db.requests.some((r) => r.user_id === u.id && r.source === src) }, [['source_id', Boolean, 'You already requested this title.']]);
    db.requests.push({ user_id: u.id, source: src, at: utc(new Date()) });
    return ok(null, 'Your request was saved.');
  }),
  'POST api/ministra/iptvAlbumDetails': auth((p, u) => {
    const c = channel(p.id);
    if (!c || (p.suitable_for && !suits(c, p.suitable_for))) throw new Fail(404, 'This channel is not available.');
    return paged([c], p, (x) => channelOut(x, u));
  }),
  'POST api/ministra/mostViewedChannel': auth((p, u) => channelList(p, u, sortBy(db.channels, { counter: 'DESC' }))),
  'POST api/ministra/iptvGenraWiseFavList': auth((p, u) => channelList(p, u, db.channels.filter((c) => u.fav_channels.includes(c.id)))),
  'POST api/ministra/genreWiseIptvList': auth((p, u) => channelList(p, u, db.channels)),
  // type: 102 most viewed (the watched ones, as order_by sorts them), 103 favourites, 104 recently watched, else all channels
  'POST api/ministra/livetvChannels': auth((p, u) => channelList(p, u, { 102: () => sortBy(db.channels.filter((c) => c.counter > 0), { counter: 'DESC' }),
    103: () => db.channels.filter((c) => u.fav_channels.includes(c.id)),
    104: () => u.channel_history.map(channel).filter(Boolean) }[S(p.type)]?.() || db.channels)),
  'POST api/ministra/addTvCounter': auth((p, u) => {
    const c = channel(p.id);
    check({ id: c }, [['id', Boolean, 'The selected channel is invalid.']]);
    c.counter++; markChannel(u, c.id);
    push('live_tv', channelOut(c));
    return ok(null, 'Counted.');
  }),
  'POST api/ministra/addPlaylistHistory': auth((p, u) => {
    const c = channel(p.channel_id), item = c && (c.playlist || []).find((x) => String(x.id) === String(p.playlist_id));
    check({ channel_id: c, playlist_id: item, stop_time: Number(p.stop_time) >= 0 }, [['channel_id', Boolean, 'The selected channel is invalid.'],
      ['playlist_id', Boolean, 'The selected playlist item is invalid.'], ['stop_time', Boolean, 'The stop time must be a number.']]);
    u.playlist[c.id] = { playlist_id: item.id, url: item.url, stop_time: Number(p.stop_time) }; markChannel(u, c.id);
    return ok(null, 'Playlist position saved.');
  }),
  'POST api/ministra/addUrlHistory': auth((p, u) => {
    check(p, [['channel_id', (v) => !!channel(v), 'The selected channel is invalid.'], ['url', filled, 'The url is required.']]);
    u.url_history.unshift({ channel_id: String(p.channel_id), url: p.url, at: utc(new Date()) }); markChannel(u, p.channel_id);
    return ok(null, 'Saved.');
  }),
  'POST api/ministra/generateFlussonicToken': auth((p) => {
    const path0 = (x) => { try { return new URL(x).pathname; } catch { return x; } };
    const all = [...db.channels, ...db.videos.map((v) => v.video).filter(Boolean), ...db.videos.flatMap((v) => (v.seasons || []).flatMap((s) => s.episodes))];
    const hit = all.flatMap((x) => ['sd_url', 'hd_url', 'full_hd_url', 'u_hd_url'].flatMap((q) => (x[q] || []).map((e) => ({ url: e[q], name: e.flussonic_stream_name, fl: e.is_flussonic }))))
      .find((e) => e.fl === 1 && e.name === p.stream_name && e.url === path0(p.url));
    check({ url: hit }, [['url', Boolean, 'No flussonic stream matches this url and stream name.']]);
    return ok({ flussonic_url: `${p.url}${String(p.url).includes('?') ? '&' : '?'}token=${rand(16)}` });
  }),
  'POST api/ministra/packageList': auth((p, u) => paged(db.packages, p, (k) => ({ ...k, is_active: hasPlan(u) && u.active_subscription.plan_id === k.id ? 1 : 0 }))),
  'GET api/ministra/transactionList': auth((p, u) => paged(u.transactions, p, (t) => t)),
  'POST api/ministra/cancelSubscription': auth((p, u) => {
    check({ subscription: hasPlan(u) && u.active_subscription.stripe_status === 'active' }, [['subscription', Boolean, 'You have no subscription that renews.']]);
    Object.assign(u.active_subscription, { status: 'cancelled', stripe_status: 'canceled' });
    return ok(null, `Your subscription will not renew; it stays active until ${u.expires_at} UTC.`);
  }),
  'GET api/ministra/getEmpericalKey': auth((p, u) => {
    check(p, [['stripe_version', filled, 'The stripe version is required.'],
      ['stripe_customer_id', (v) => !filled(v) || v === 'null' || v === u.stripe_id, 'The customer does not belong to this account.']]);
    const now = Math.floor(Date.now() / 1000);
    return ok({ id: 'ephkey_' + rand(12), object: 'ephemeral_key', associated_objects: [{ type: 'customer', id: u.stripe_id }], created: now, expires: now + 3600, livemode: false, secret: 'ek_test_' + rand(16) });
  }),
  'POST api/ministra/addSubscription': auth((p, u) => {
    const plan = db.packages.find((k) => String(k.id) === String(p.plan_id));
    check(p, [['plan_id', () => !!plan, 'The selected plan is invalid.'], ['stripe_price_id', (v) => plan && v === plan.price.stripe_id, 'The price does not belong to this plan.'],
      ['stripe_card_id', filled, 'The card is required.']]);
    const it = newIntent(u, plan.price.price * 100, p.stripe_card_id, plan, { promo_id: p.promo_id || null, discount_amount: p.discount_amount || null });
    return { success: false, message: 'The payment needs confirmation.', code: 200, data: { client_secret: it.client_secret } };
  }),
  'POST auth/payment-intent': auth((p, u) => {
    if (p.intent_id != null) return settle(u, p);
    const amount = Number(p.amount);
    if (!(amount > 0) || !filled(p.card_id)) return { success: false, msg: 'An amount and a card are required.' };
    const it = newIntent(u, amount, p.card_id, db.packages.find((k) => k.price.price * 100 === amount) || null);
    return { id: it.id, client_secret: it.client_secret, payment_method: it.card, amount };
  }),
  'POST auth/payment-capture': auth((p, u) => settle(u, p)),
  'POST api/ministra/incompleteSubscription': auth((p, u) => {
    const r = settle(u, p);
    if (!r.success) throw new Fail(422, r.message, { intent_id: [r.message] });
    return ok(r.data, r.message);
  }),
  'POST stripe/addCard': auth((p, u) => {
    cardParams(p);
    if (!u.cards.some((c) => c.id === p.card_id)) u.cards.push({ id: p.card_id, object: 'card', brand: p.brand || 'Visa', last4: p.last4 || '4242', exp_month: p.exp_month || '12', exp_year: p.exp_year || '2030' });
    return ok(cardBase(u), 'Card added.');
  }),
  'POST stripe/updateCustomer': auth((p, u) => { cardParams(p); card(u, p); u.default_card = p.card_id; return ok(cardBase(u), 'Default card set.'); }),
  'POST stripe/updateCard': auth((p, u) => { cardParams(p); Object.assign(card(u, p), ...['exp_month', 'exp_year', 'name'].filter((k) => p[k] != null).map((k) => ({ [k]: p[k] }))); return ok(cardBase(u), 'Card updated.'); }),
  'GET stripe/deleteCard': auth((p, u) => { cardParams(p); card(u, p); u.cards = u.cards.filter((c) => c.id !== p.card_id); return ok(cardBase(u), 'Card deleted.'); }),
  'GET stripe/getCustomer': auth((p, u) => ok({ id: u.stripe_id, object: 'customer', email: u.email, name: u.name, default_source: u.default_card || null, sources: cardBase(u) })),
};
function card(u, p) {
  const c = u.cards.find((x) => x.id === p.card_id);
  check({ card_id: c }, [['card_id', Boolean, 'The selected card is invalid.']]);
  return c;
}
function fav(p, u, add) {
  const isVideo = p.videoid != null, id = String(isVideo ? p.videoid : p.iptvid);
  check({ id: isVideo ? video(id) : p.iptvid != null && channel(id) }, [['id', Boolean, 'The selected item is invalid.']]);
  const key = isVideo ? 'fav_videos' : 'fav_channels';
  u[key] = add ? [...new Set([...u[key], id])] : u[key].filter((x) => x !== id);
  return ok(null, add ? 'Added to favourites.' : 'Removed from favourites.');
}

// ---- placeholders for every /media/ URL -------------------------------------------------------
const PNG = Buffer.from('iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==', 'base64');
/** MPEG-2 CRC-32 (polynomial 0x04C11DB7, no reflection), which ends each PSI section. */
function crc32(buf) {
  let c = 0xffffffff;
  for (const b of buf) { c ^= b << 24; for (let i = 0; i < 8; i++) c = c & 0x80000000 ? (c << 1) ^ 0x04c11db7 : c << 1; }
  return c >>> 0;
}
/** A PSI payload: the pointer field, then the section and its CRC. */
const psi = (bytes) => { const b = Buffer.from(bytes), out = Buffer.alloc(b.length + 5); b.copy(out, 1); out.writeUInt32BE(crc32(b), b.length + 1); return out; };
/** Cuts a payload into 188-byte packets of one PID; the last is padded with an adaptation field. */
function packets(pid, payload) {
  const out = [];
  for (let at = 0, cc = 0; at < payload.length; cc = (cc + 1) & 15) {
    const n = Math.min(184, payload.length - at), head = Buffer.from([0x47, (at === 0 ? 0x40 : 0) | (pid >> 8), pid & 0xff, (n < 184 ? 0x30 : 0x10) | cc]);
    const adaptation = n === 184 ? Buffer.alloc(0) : n === 183 ? Buffer.from([0]) : Buffer.concat([Buffer.from([183 - n, 0]), Buffer.alloc(182 - n, 0xff)]);
    out.push(head, adaptation, payload.subarray(at, at + n));
    at += n;
  }
  return out;
}
/**
 * A 2-second MPEG-TS segment: PAT, PMT (program 1 on PID 0x1000) and one AAC stream (PID 0x100) whose
 * PES carries 87 ADTS frames of AAC-LC, 44.1 kHz mono (87 x 1024 samples = 2.02 s).
 */
const SEGMENT = (() => {
  const len = 7 + 4, frame = Buffer.from([0xff, 0xf1, 0x50, 0x40 | (len >> 11), (len >> 3) & 0xff, ((len & 7) << 5) | 0x1f, 0xfc, 0x21, 0x10, 0x04, 0x60]);
  const es = Buffer.concat(Array(87).fill(frame)), pts = 90000;
  const pes = Buffer.concat([Buffer.from([0, 0, 1, 0xc0, (es.length + 8) >> 8, (es.length + 8) & 0xff, 0x80, 0x80, 5,
    0x21 | ((pts >> 29) & 0x0e), (pts >> 22) & 0xff, ((pts >> 14) & 0xfe) | 1, (pts >> 7) & 0xff, ((pts << 1) & 0xfe) | 1]), es]);
  const pat = psi([0x00, 0xb0, 13, 0, 1, 0xc1, 0, 0, 0, 1, 0xf0, 0x00]);
  const pmt = psi([0x02, 0xb0, 18, 0, 1, 0xc1, 0, 0, 0xe1, 0x00, 0xf0, 0, 0x0f, 0xe1, 0x00, 0xf0, 0]);
  return Buffer.concat([...packets(0, pat), ...packets(0x1000, pmt), ...packets(0x100, pes)]);
})();
function media(p) {
  const ext = path.extname(p).toLowerCase();
  if (['.png', '.jpg', '.jpeg', '.webp'].includes(ext)) return ['image/png', PNG];
  if (ext === '.m3u8') return ['application/vnd.apple.mpegurl', '#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:2.0,\nsegment0.ts\n#EXT-X-ENDLIST\n'];
  if (ext === '.ts') return ['video/mp2t', SEGMENT];
  if (ext === '.srt') return ['application/x-subrip', '1\n00:00:00,000 --> 00:00:02,000\nPlaceholder subtitle\n'];
  if (ext === '.apk') return ['application/vnd.android.package-archive', Buffer.concat([Buffer.from('PK\x05\x06'), Buffer.alloc(18)])];
  return ['text/plain', 'placeholder\n'];
}

// ---- http -------------------------------------------------------------------------------------
function send(res, status, body, type = 'application/json; charset=utf-8', base = '') {
  const buf = Buffer.isBuffer(body) ? body : Buffer.from(typeof body === 'string' ? body : JSON.stringify(body, absolute(base)));
  res.writeHead(status, { 'Content-Type': type, 'Content-Length': buf.length });
  res.end(buf);
}
function readBody(req) {
  return new Promise((resolve) => { const chunks = []; req.on('data', (c) => chunks.push(c)); req.on('end', () => resolve(Buffer.concat(chunks).toString('utf8'))); });
}
async function handle(req, res) {
  const url = new URL(req.url, 'http://localhost'), base = 'http://' + (req.headers.host || '127.0.0.1');
  const query = Object.fromEntries(url.searchParams);
  const route = url.pathname.replace(/^\/+|\/+$/g, '');
  try {
    if (req.method === 'GET' && route.startsWith('media/')) { const [type, body] = media(route); return send(res, 200, body, type); }
    if (req.method === 'GET' && route === 'json') return send(res, 200, { ...db.country, query: req.socket.remoteAddress });
    if (req.method === 'GET' && route === '__test/otp') { // test-only: the one-time code a mail would carry, and the status api/user_status keeps
      const u = userByEmail(query.email);
      return u ? send(res, 200, { email: u.email, otp: u.otp || null, online: u.online }) : send(res, 404, { message: 'No such user.' });
    }
    const r = routes[`${req.method} ${route}`];
    if (!r) throw new Fail(404, 'Not found.');
    const s = db.sessions.get(query.api_token);
    if (r[0] && !s) throw new Fail(401, 'Unauthenticated.');
    const raw = await readBody(req);
    let p = { ...query };
    if (req.method === 'POST') {
      if (/x-www-form-urlencoded/.test(req.headers['content-type'] || '')) p = Object.fromEntries(new URLSearchParams(raw));
      else try { p = raw.trim() ? JSON.parse(raw) : {}; } catch { throw new Fail(422, 'The request body is not valid JSON.', { body: ['The request body is not valid JSON.'] }); }
      if (!p || typeof p !== 'object' || Array.isArray(p)) p = {};
    } else delete p.api_token;
    return send(res, 200, r[1](p, s && s.user, s), undefined, base);
  } catch (e) {
    if (!(e instanceof Fail)) console.error(e);
    const status = e instanceof Fail ? e.status : 500;
    send(res, status, { success: false, message: e instanceof Fail ? e.message : 'Server error.', code: status, errors: e.errors || null, data: null });
  }
}

const server = http.createServer(handle);
io = new Server(server);
server.listen(Number(process.env.PORT) || 0, '127.0.0.1', () => {
  console.log(`listening on http://127.0.0.1:${server.address().port}`);
  fs.watchFile(DATA_FILE, { interval: 300 }, reload);
});
