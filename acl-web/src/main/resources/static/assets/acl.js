/* 权限管理后台页面的公用脚本: 从JSON接口读取列表或记录, 并把表单发送给接口 */
var acl = {
    param: function (name) {
        return new URLSearchParams(location.search).get(name);
    },
    get: function (url, params) {
        var query = new URLSearchParams(params || {}).toString();
        return fetch(url + (query ? '?' + query : ''), {credentials: 'same-origin'}).then(function (r) { return r.json(); });
    },
    send: function (url, data, method) {
        var body = data instanceof FormData ? data : new URLSearchParams(data);
        return fetch(url, {method: method || 'POST', credentials: 'same-origin', body: body}).then(function (r) { return r.json(); });
    },
    show: function (result) {
        document.getElementById('msg').textContent = result.successed && result.returnValue !== false ? '成功' : (result.errorDesc || '失败');
        return result.successed && result.returnValue !== false;
    },
    el: function (tag, text, parent) {
        var e = document.createElement(tag);
        if (text != null) { e.textContent = text; }
        if (parent) { parent.appendChild(e); }
        return e;
    },
    link: function (label, href, parent, onclick) {
        var a = acl.el('a', label, parent);
        a.href = href;
        if (onclick) { a.onclick = function () { onclick(); return false; }; }
        parent.appendChild(document.createTextNode(' '));
        return a;
    },
    /* 查看、编辑、删除及其他链接 */
    actions: function (module, id, parent, links, view) {
        acl.link('查看', (view || 'view.html') + '?id=' + id, parent);
        if (module) {
            acl.link('编辑', 'edit.html?id=' + id, parent);
            acl.link('删除', '#', parent, function () {
                acl.send('/' + module + '/delete', {ids: id}).then(function (r) { if (acl.show(r)) { location.reload(); } });
            });
        }
        (links || []).forEach(function (l) { acl.link(l[0], l[1] + '?id=' + id, parent); });
    },
    /* 检索框: 放在id所指元素之前, 提交时以输入的关键字调用load; 只建一次 */
    search: function (id, load) {
        if (document.getElementById('search')) { return; }
        var form = acl.el('form'), box = acl.el('input', null, form);
        form.id = 'search';
        box.name = 'keywords';
        acl.el('button', '检索', form);
        document.getElementById(id).insertAdjacentElement('beforebegin', form);
        form.onsubmit = function () { load(box.value); return false; };
    },
    /* 翻页: 列表之后写出页码、总条数及上一页、下一页 */
    pager: function (params, total, load) {
        var pager = document.getElementById('pager') || document.getElementById('list').insertAdjacentElement('afterend', acl.el('p'));
        pager.id = 'pager';
        pager.textContent = '第' + params.page + '页, 共' + total + '条 ';
        if (params.page > 1) { acl.link('上一页', '#', pager, function () { params.page--; load(); }); }
        if (params.page * params.rows < total) { acl.link('下一页', '#', pager, function () { params.page++; load(); }); }
    },
    /* 表格列表; 结果为记录数组或分页结果, 分页(params带rows)时另有检索框和翻页; view为查看页地址, 默认为本模块的view.html */
    list: function (module, url, params, columns, links, view) {
        var again = function () { acl.list(module, url, params, columns, links, view); };
        if (params.rows) { acl.search('list', function (keywords) { params.keywords = keywords; params.page = 1; again(); }); }
        acl.get(url, params).then(function (r) {
            var table = document.getElementById('list');
            table.textContent = '';
            var head = acl.el('tr', null, table);
            columns.concat(['操作']).forEach(function (c) { acl.el('th', c, head); });
            var rows = r.returnValue && r.returnValue.list ? r.returnValue.list : (r.returnValue || []);
            rows.forEach(function (row) {
                var tr = acl.el('tr', null, table);
                columns.forEach(function (c) { acl.el('td', row[c], tr); });
                acl.actions(module, row.id, acl.el('td', null, tr), links, view);
            });
            if (params.rows) { acl.pager(params, r.returnValue.total, again); }
        });
    },
    /* 树状列表; check为true时每个节点带复选框, 否则另有检索框 */
    tree: function (url, params, childKey, labelKey, module, check) {
        if (!check) { acl.search('tree', function (keywords) { params.keywords = keywords; acl.tree(url, params, childKey, labelKey, module); }); }
        return acl.get(url, params).then(function (r) {
            var draw = function (nodes, parent) {
                var ul = acl.el('ul', null, parent);
                (nodes || []).forEach(function (node) {
                    var li = acl.el('li', null, ul);
                    if (check) {
                        var box = acl.el('input', null, li);
                        box.type = 'checkbox';
                        box.checked = node.selected;
                        box.value = JSON.stringify({authorId: node.id, systemId: node.systemId});
                    }
                    acl.el('span', node[labelKey] + ' ', li);
                    if (!check) { acl.actions(module, node.id, li); }
                    draw(node[childKey], li);
                });
            };
            var tree = document.getElementById('tree');
            tree.textContent = '';
            draw(r.returnValue, tree);
        });
    },
    /* 记录详情 */
    view: function (url, id) {
        acl.get(url, {id: id || acl.param('id')}).then(function (r) {
            var table = document.getElementById('view');
            Object.keys(r.returnValue || {}).forEach(function (k) {
                var tr = acl.el('tr', null, table);
                acl.el('th', k, tr);
                acl.el('td', r.returnValue[k], tr);
            });
        });
    },
    /* 表单: 有detailUrl时先按地址中的id填入记录, 清空的字段也提交; 提交后转到next */
    form: function (url, method, detailUrl, next) {
        var form = document.getElementById('form');
        if (detailUrl) {
            acl.get(detailUrl, {id: acl.param('id')}).then(function (r) {
                Object.keys(r.returnValue || {}).forEach(function (k) {
                    if (form.elements[k] && k !== 'password' && r.returnValue[k] != null) { form.elements[k].value = r.returnValue[k]; }
                });
            });
        }
        form.onsubmit = function () {
            var data = {};
            new FormData(form).forEach(function (v, k) { if (v !== '' || detailUrl) { data[k] = v; } });
            acl.send(url, data, method).then(function (r) { if (acl.show(r)) { location.href = next || 'index.html'; } });
            return false;
        };
    }
};
