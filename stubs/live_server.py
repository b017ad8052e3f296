#!/usr/bin/env python3
"""Stand-in for the live server: live_server.py LIVES.json [PORT]. Prints the status and enter calls."""
import json, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

lives = json.load(open(sys.argv[1]))

class Handler(BaseHTTPRequestHandler):
    def answer(self, body, code=200):
        self.send_response(code)
        self.end_headers()
        self.wfile.write(body.encode())

    def do_GET(self):
        path, _, user = self.path.partition('?user=')
        kind, _, live = path.strip('/').partition('/')
        if live not in lives:
            return self.answer('no such live', 404)
        self.answer(json.dumps(lives[live]) if kind == 'detail' else str(user == lives[live]['lecturer']).lower())

    def do_PUT(self):
        body = self.rfile.read(int(self.headers['Content-Length'] or 0)).decode()
        print(self.command, self.path, body, self.headers['Cookie'], flush=True)
        self.answer('ok')

    do_POST = do_PUT

ThreadingHTTPServer(('127.0.0.1', int((sys.argv + ['8090'])[2])), Handler).serve_forever()
