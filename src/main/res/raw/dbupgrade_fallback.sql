DROP TABLE IF EXISTS ctw_cachetopicwidget;
DROP TABLE IF EXISTS cgi_cachegameinfo;
DROP TABLE IF EXISTS cms_cachematchscreenshotinfo;
