#!/usr/bin/env python3
"""Stand-in for the live server (not available here). Usage: live_server.py LIVES.json [PORT]
LIVES.json maps a live id to its detail (status, playTerminal, liveType, domain, number, organizerToken,
studentToken) and its "lecturer" user id. Serves on 127.0.0.1:
GET /detail/ID, GET /lecture/ID?user=U ("true"/"false"), PUT /status/ID and POST /enter/ID (recorded), GET /calls."""
import json, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

lives, calls = json.load(open(sys.argv[1])), []

class Handler(BaseHTTPRequestHandler):
    def answer(self, body, code=200):
        self.send_response(code)
        self.end_headers()
        self.wfile.write(body.encode())

    def do_GET(self):
        url = urlparse(self.path)
        kind, _, live = url.path.strip('/').partition('/')
        if kind == 'calls':
            return self.answer(json.dumps(calls))
        if live not in lives:
            return self.answer('no such live', 404)
        if kind == 'detail':
            return self.answer(json.dumps(lives[live]))
        user = parse_qs(url.query).get('user', [''])[0]
        self.answer(str(user == lives[live].get('lecturer')).lower())

    def do_PUT(self):
        body = self.rfile.read(int(self.headers.get('Content-Length', 0))).decode()
        calls.append({'call': self.command + ' ' + self.path, 'body': body, 'cookie': self.headers.get('Cookie')})
        self.answer('ok')

    do_POST = do_PUT

ThreadingHTTPServer(('127.0.0.1', int(sys.argv[2]) if len(sys.argv) > 2 else 8090), Handler).serve_forever()
